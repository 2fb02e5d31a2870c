/*
 * Handles the HTTP result of one report upload for UploadIdManager. A thrown error or a null
 * result schedules a retry through message 259 after 3 s. Any non-null result resets the retry
 * count. When the code is 0, each registered IUploadOneId listener whose package name appears
 * among the uploaded app ids is notified and then removed.
 */
package idmanager;

import android.os.RemoteException;
import android.text.TextUtils;

import com.selsarix.os.idmanager.client.IUploadOneId;
import com.selsarix.os.idmanager.service.data.AppInfo;
import com.selsarix.os.idmanager.service.http.HttpCallback;
import com.selsarix.os.idmanager.service.http.HttpResult;

import app.player.log.Logger2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UploadCallback implements HttpCallback<HttpResult> {

    public final UploadIdManager manager;
    public final List appInfos;

    public UploadCallback(UploadIdManager manager, List appInfos) {
        this.manager = manager;
        this.appInfos = appInfos;
    }

    @Override
    public void error(Throwable t) {
        Logger2.e("uploadId", "uploadDevInfo callback: " + t.getMessage());
        // retryCount starts at 1 and is incremented only while it is at most 2, so a failing
        // upload is retried at most twice (1→2, 2→3) until a non-null result resets it.
        if (manager.retryCount <= 2) {
            manager.retryCount += 1;
            manager.handler.sendEmptyMessageDelayed(259, 3 * 1000);
        }
    }

    @Override
    public void callback(HttpResult result) {
        if (result != null) {
            int code = result.code;
            String msg = result.msg;
            manager.retryCount = 1;
            manager.reporter = null;
            Logger2.d("uploadId", "uploadDevInfo callback: " + code + ", " + msg);

            if (code == 0) {
                // Holds the same lock as addOneIdListener, so registrations cannot overlap this
                // iteration and removal.
                synchronized (manager.oneIdListeners) {
                    Iterator<Map.Entry<String, IUploadOneId>> it = manager.oneIdListeners.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, IUploadOneId> next = it.next();
                        Iterator appIdIterator = appInfos.iterator();
                        while (appIdIterator.hasNext()) {
                            AppInfo info = (AppInfo) appIdIterator.next();
                            if (TextUtils.equals(next.getKey(), info.appId)) {
                                try {
                                    Logger2.d("uploadId", "uploadId callback: " + info.appId);
                                    next.getValue().onSuccess();

                                    // Removes through the iterator so the map can be changed
                                    // during iteration, and each listener fires once. After a
                                    // RemoteException the listener stays registered for a later
                                    // successful upload.
                                    it.remove();
                                    break;
                                } catch (RemoteException e) {
                                    Logger2.e("uploadId", "callback: " + e.getCause());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Logger2.e("uploadId", "uploadDevInfo callback: result is null");
            if (manager.retryCount <= 2) {
                manager.retryCount += 1;
                manager.handler.sendEmptyMessageDelayed(259, 3 * 1000);
            }
        }
    }
}

/*
 * Bridges the platform screenshot callback to an IScreenshotListener by turning the reported event
 * into a success or a failure call. SystemImpl.screenShot uses it on the newer-version path.
 */
package veldatia.sal.impl.ccos.system;

import android.util.Log;

import com.elraro.system.callback.ScreenShotCallback;
import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.define.TCSystemConfigDefs;

import veldatia.sal.system.IScreenshotListener;

public final class ScreenshotCallbackAdapter implements ScreenShotCallback {
    /**
     * May be null; the callback then only logs.
     */
    public final IScreenshotListener listener;

    public ScreenshotCallbackAdapter(IScreenshotListener listener) {
        this.listener = listener;
    }


    @Override
    public void onScreenShotCallback(ScreenshotRetData data) {
        Log.i("SAL-Ccos-System", "SystemImpl screenShot  (listener != null): " + (listener != null));
        Log.i("SAL-Ccos-System", "SystemImpl screenShot  data: " + data.toString());
        if (listener != null) {
            // Both the plain success event and the success-but-no-custom-size event count as
            // success. In either case the listener gets the path, width and height straight from
            // the returned data.
            if (data.getEvent() == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC
                    || data.getEvent() == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE) {
                listener.onScreenshotSuccess(data.getPath(), data.getWidth(), data.getHeight());
                Log.i("SAL-Ccos-System", "SystemImpl screenShot  onScreenshotSuccess: " + data.getPath());
            } else {
                // Every other event becomes a failure with code -1 and the event's enum name as
                // the message.
                listener.onScreenshotFailed(-1, data.getEvent().name());
                Log.i("SAL-Ccos-System", "SystemImpl screenShot  onScreenshotFailed: " + (data != null ? data.getEvent().name() : "failed"));
            }
        }
    }
}

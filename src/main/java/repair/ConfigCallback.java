/*
 * Handles the reply to the first config request. A failed request is sent again to the same url. A
 * reply's body goes to RepairManager.deleteAllDb, after which a second config request is queued
 * and CycleTimeCallback handles its reply.
 */
package repair;

import java.io.IOException;

import app.player.log.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class ConfigCallback implements Callback {
    private static final String TAG = "RepairOnlineBug";

    public final RepairManager manager;
    public final String url;

    public ConfigCallback(RepairManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.reqCount++;
        Logger2.d(TAG, "onFailure: reqCount: " + manager.reqCount);
        // reqCount lives on the shared manager and nothing shown resets it. Failures 1 to 5 retry
        // and failure 6 stops, so at most five retries follow the first call.
        if (manager.reqCount < 6) {
            RepairManager.fetchVaids(manager, url);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Errors from reading the body or queuing the next request are logged and end the chain
        // here, with no retry.
        try {
            String result = response.body().string();
            RepairManager.deleteAllDb(manager, result);

            String url = manager.baseUrl + "/cfg/oneId/config/03ccea9e-469f-4c29-a589-7ab498d07f66.json";
            if (manager.httpClient == null) {
                Logger2.d(TAG, "getCycleTime: not init");
            } else {
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                manager.httpClient.newCall(request).enqueue(new CycleTimeCallback(manager));
            }
        } catch (Exception e) {
            Logger2.e(TAG, "onResponse: getvaids list error!");
            e.printStackTrace();
        }
    }
}

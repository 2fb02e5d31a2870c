/*
 * Receives the second config reply and hands its body to RepairManager.uploadAllId.
 */
package repair;

import java.io.IOException;

import app.player.log.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CycleTimeCallback implements Callback {
    private static final String TAG = "RepairOnlineBug";

    public final RepairManager manager;

    public CycleTimeCallback(RepairManager manager) {
        this.manager = manager;
    }

    /**
     * A failed request is neither logged nor retried, so the periodic upload check is skipped for
     * this run.
     */
    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String result = response.body().string();
            RepairManager.uploadAllId(manager, result);
        } catch (Exception e) {
            Logger2.e(TAG, "onResponse: getCycleTime error!");
        }
    }
}

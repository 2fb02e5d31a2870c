/*
 * Starts the upload of all app IDs through UploadIdManager when the udid-check-success broadcast
 * arrives, but only once an aaid is stored in preferences.
 */
package com.selsarix.os.idmanager.compatibe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsarix.os.idmanager.service.IdApplication;

import app.player.log.Logger2;
import util.IdPreferences;

import idmanager.UploadIdManager;

public class UploadIdReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "com.selsarix.broadcast.udid.check.success")) {
            String aaid = IdPreferences.getString(IdApplication.appContext, "key_id_aaid");
            // Without a stored aaid the upload is skipped, and this receiver schedules no retry;
            // only a later broadcast can start it.
            if (TextUtils.isEmpty(aaid)) {
                Logger2.d("UploadIdReceiver", "aaid not generate, return.");
                return;
            }
            Logger2.d("UploadIdReceiver", "start upload id");
            UploadIdManager.getInstance().startUploadAllAppId();
        }
    }
}

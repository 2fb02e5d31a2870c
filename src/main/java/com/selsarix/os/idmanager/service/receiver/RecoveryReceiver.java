/*
 * Handles one recovery broadcast action by wiping stored state. It clears IdPreferences, deletes
 * SpUtil.xml under the app's shared_prefs directory by absolute path, logs whether that delete
 * succeeded, and finally calls AppIdManager.recoveryDeleteData. A null intent or any other action
 * is ignored.
 */
package com.selsarix.os.idmanager.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsarix.os.idmanager.service.IdApplication;

import app.player.log.Logger2;
import util.IdPreferences;

import idmanager.AppIdManager;

import java.io.File;

public class RecoveryReceiver extends BroadcastReceiver {
    private static final String TAG = "RecoveryReceiver";

    private static final String RECOVERY_ACTION = "com.obbetia.broadcast.recovery.start";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), RECOVERY_ACTION)) {
            Logger2.debug(TAG, "recoveryReceiver: delete all db and sp.");

            // This uses IdApplication.appContext rather than the receiver's context, so it depends
            // on appContext having been set, for example by SystemContentProvider.onCreate.
            IdPreferences.clearAllData(IdApplication.appContext);

            String path = "/data/data/" + context.getPackageName() + "/shared_prefs/SpUtil.xml";
            StringBuilder sb = new StringBuilder("recoveryReceiver: delete sp.xml: ");
            sb.append(deleteFile(path));

            Logger2.debug(TAG, sb.toString());

            AppIdManager.getInstance().recoveryDeleteData();
        }
    }

    /**
     * Returns true only when path is an existing regular file and File.delete succeeds. A
     * directory or missing file gives false, and an exception thrown by delete is logged and also
     * gives false.
     */
    private boolean deleteFile(String path) {
        boolean result = false;

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            try {
                result = file.delete();
            } catch (Exception e) {
                Logger2.debug(TAG, "deleteFile: " + e.getMessage());
            }
        }

        return result;
    }
}

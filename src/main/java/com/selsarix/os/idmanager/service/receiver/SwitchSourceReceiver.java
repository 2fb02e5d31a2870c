/*
 * On one switch-source broadcast action, deletes the SpUtil.xml preferences file and the
 * IdManagerService.db database file under the app's data directory, then logs both results. Unlike
 * RecoveryReceiver, it neither clears IdPreferences nor calls AppIdManager; it only removes the
 * two files. A null intent or any other action is ignored.
 */
package com.selsarix.os.idmanager.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.player.log.Logger2;

import java.io.File;

public class SwitchSourceReceiver extends BroadcastReceiver {
    private static final String TAG = "SwitchSourceReceiver";

    private static final String SWITCH_SOURCE_ACTION = "com.selsarix.action.SWITCH_SOURCE_OVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), SWITCH_SOURCE_ACTION)) {
            Logger2.debug(TAG, "need delete all db and sp.");

            String packageName = context.getPackageName();
            String pathSp = "/data/data/" + packageName + "/shared_prefs/SpUtil.xml";
            // This name is built by hand and must match DataBaseHelper.DB_NAME. Once the file is
            // gone, a fresh open through DataBaseHelper runs onCreate again.
            String pathDB = "/data/data/" + packageName + "/databases/IdManagerService.db";

            // Both deletes always run, so the database is still removed when the preferences
            // delete returns false.
            boolean deleteSp = deleteFile(pathSp);
            boolean deleteDB = deleteFile(pathDB);

            StringBuilder sb = new StringBuilder("delete sp,db: ");
            sb.append(deleteSp);
            sb.append(", ");
            sb.append(deleteDB);

            Logger2.debug(TAG, sb.toString());
        }
    }

    /**
     * Same logic as RecoveryReceiver's private copy, but public and static: true only for an
     * existing regular file that File.delete removes.
     */
    public static boolean deleteFile(String path) {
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

package com.elraro.push.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elraro.push.lib.utils.UtilsKt;

import java.io.File;

import app.player.log.Logger2;

public class RecoveryReceiver extends BroadcastReceiver {

    private static final String RU_SERVICE_START_FROM = "from";
    private static final String RU_SERVICE_START_FROM_SKYSETTING = "TCSetting";

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent != null && "com.obbetia.broadcast.recovery.start".equals(intent.getAction())
                ? intent.getStringExtra(RU_SERVICE_START_FROM) : "";
        // The push data (its database and its default vault) is deleted on the IO thread unless
        // recovery was started with from = "TCSetting". Any other action yields an empty "from", so it runs too.
        if (!RU_SERVICE_START_FROM_SKYSETTING.equals(from)) {
            UtilsKt.ioRun(() -> { deleteRecursively(context.getDatabasePath("selsarix_push")); deleteRecursively(new File(context.getApplicationInfo().dataDir, "shared_prefs/push_share.xml")); });
        }
    }

    /**
     * 递归删除文件或目录
     */
    public static boolean deleteRecursively(File file) {
        // Children are deleted before their directory, because a non-empty directory cannot be
        // deleted. A missing file counts as success, and only this file's own delete result is
        // returned.
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] fileNames = file.list();
                for (String fileName : fileNames) {
                    deleteRecursively(new File(file, fileName));
                }
            }
            boolean result = file.delete();
            Logger2.i("RecoveryReceiver", "delete file: " + file.getAbsolutePath() + ", " + result);
            return result;
        }
        return true;
    }

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }
}

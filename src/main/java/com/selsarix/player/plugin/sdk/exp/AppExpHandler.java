package com.selsarix.player.plugin.sdk.exp;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.Iterator;

/**
 * Kills the process named below on any uncaught exception. Every other process is passed to the
 * handler that was the default at construction.
 */
public class AppExpHandler implements Thread.UncaughtExceptionHandler {
    public final Context appContext;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public AppExpHandler(Context context) {
        this.appContext = context.getApplicationContext();
        // Captures whatever default handler is installed now. Create this instance before
        // installing it as the default, or it cannot delegate to the earlier handler.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Returns "" when no running process matches this pid, when the name is null, or when the
     * lookup throws. A null process list throws inside the try.
     */
    public static String getProcessName(Context context) {
        ActivityManager am;
        String packageName;
        int pid = Process.myPid();
        try {
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    packageName = appProcess.processName;
                    if (packageName != null) {
                        return packageName;
                    } else {
                        return "";
                    }
                }
            }
        } catch (Exception e) {
            Log.w("AppExpHandler", "getProcessName", e);
        }
        return "";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        String processName = getProcessName(this.appContext);
        Log.w("AppExpHandler", "catch exception " + processName, th);
        if ("com.elraro.movieplatform:subprocess".equals(processName)) {
            Log.i("AppExpHandler", "uncaughtException process name to kill");
            int pid = Process.myPid();
            Log.i("AppExpHandler", "kill process id=" + pid);
            // Returns right after the kill, so the default handler never sees exceptions from this
            // process.
            Process.killProcess(pid);
            Log.i("AppExpHandler", "kill process end id:" + pid);
            return;
        }
        Log.i("AppExpHandler", "uncaughtException process main=" + processName);
        this.defaultHandler.uncaughtException(thread, th);
        Log.i("AppExpHandler", "uncaughtException process end main=" + processName);
    }
}

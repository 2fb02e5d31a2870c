// Stand-in for the ByteDance AppLog SDK's process-wide logger (not served): writes to logcat.
package com.bytedance.applog.log;

import android.util.Log;

import java.util.List;

public class GlobalLogger {
    private static final GlobalLogger GLOBAL = new GlobalLogger();

    public static GlobalLogger global() {
        return GLOBAL;
    }

    public void warn(List<String> tags, String message) {
        Log.w("AppLog", tags + " " + message);
    }
}

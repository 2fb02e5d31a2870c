/*
 * Gates every call to android.util.Log behind a switch and a minimum level, both static and shared
 * by all callers. A message is written only when logging is enabled and mLevel is at most the
 * method's android.util.Log priority. setLogd(false) silences everything whatever the level.
 */
package com.obbetia.angel.voice.api;

public class Log {
    private static boolean mEnable = true;
    /**
     * Defaults to 2, VERBOSE, the lowest priority, so all five levels log until setLevel raises
     * it.
     */
    private static int mLevel = 2;

    public static void setLogd(boolean enable) {
        mEnable = enable;
    }

    /*
     * 等级同 android.util.Log
     * 2.verbose 3.debug 4.info 5.warn 6.error
     */
    public static void setLevel(int level) {
        // Example: setLevel(5) lets w and e log, since 5 <= WARN (5) and 5 <= ERROR (6), while v,
        // d and i are dropped; any value above 6 drops all.
        mLevel = level;
    }

    public static void v(String tag, String msg) {
        if (mEnable && mLevel <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mEnable && mLevel <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mEnable && mLevel <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mEnable && mLevel <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mEnable && mLevel <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (mEnable && mLevel <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (mEnable && mLevel <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (mEnable && mLevel <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (mEnable && mLevel <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg, tr);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (mEnable && mLevel <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg, tr);
        }
    }
}

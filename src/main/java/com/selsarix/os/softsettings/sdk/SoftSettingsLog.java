/*
 * Sends all SDK logging to the platform log under one fixed tag. The two-argument overloads put
 * the caller's tag in front of the message. Only debug output depends on debugEnabled, which init
 * sets; error, info and warning messages are always written.
 */
package com.selsarix.os.softsettings.sdk;

import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class SoftSettingsLog {

    private static final String TAG = "soft_settings";

    /**
     * Starts true, so debug lines are written until init(false) is called.
     */
    public static boolean debugEnabled = true;

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * For example, e("ValueCache", "x") writes "ValueCache - x" under the shared tag.
     */
    public static void e(String tag, String msg) {
        Log.e(TAG, tag + " - " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + " - " + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + " - " + msg);
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(TAG, tag + " - " + msg);
        }
    }

    public static void init(boolean enableDebug) {
        debugEnabled = enableDebug;
    }

}

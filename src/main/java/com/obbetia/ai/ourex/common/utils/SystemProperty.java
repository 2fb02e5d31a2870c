package com.obbetia.ai.ourex.common.utils;

import android.os.Build;
import android.os.SystemProperties;

/** Reads and writes the OS system properties; a failed read gives the default. */
public class SystemProperty {

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        try {
            return SystemProperties.get(key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            return SystemProperties.getInt(key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return SystemProperties.getBoolean(key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    public static void set(String key, String value) {
        try {
            SystemProperties.set(key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Systems from Android 8 keep their own properties under the "vendor." prefix. */
    public static boolean isRGBnewSystem() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

/*
 * Static access to system properties through the Sal SYSTEM module, fetched afresh on each call.
 * Each getter starts from the caller's default and returns it when fetching the module, casting it
 * or reading the key throws. The exception is printed, not rethrown, and each completed call is
 * logged through the gated Log wrapper.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;

import veldatia.sal.Sal;
import veldatia.sal.system.ISystem;

public class SystemPropertiesProxy {

    public static final String TAG = "SystemPropertiesProxy";

    /**
     * This class cannot be instantiated
     */
    private SystemPropertiesProxy() {
    }

    /**
     * Shortcut for the three-argument get with an empty-string default.
     */
    public static String get(Context context, String key) throws IllegalArgumentException {
        return get(context, key, "");
    }

    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {
        // Preset to def so any failure below falls back to it; e.g. getBoolean(ctx, k, true)
        // returns true when getting the SAL module throws.
        Boolean ret = def;
        try {
            ISystem system = (ISystem) Sal.getModule(context, Sal.SYSTEM);
            ret = system.getPropertyBoolean(key, def);

            Log.d(TAG, "getBoolean by SAL " +
                    "key=" + key + " def=" + def + " ret=" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;

    }

    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {
        // Same fallback pattern as getBoolean: def is returned whenever the lookup throws.
        Integer ret = def;
        try {
            ISystem system = (ISystem) Sal.getModule(context, Sal.SYSTEM);
            ret = system.getPropertyInt(key, def);

            Log.d(TAG, "getInt by SAL " +
                    "key=" + key + " def=" + def + " ret=" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {
        Long ret = def;
        try {
            ISystem system = (ISystem) Sal.getModule(context, Sal.SYSTEM);
            ret = system.getPropertyLong(key, def);
            Log.d(TAG, "getLong by SAL " +
                    "key=" + key + " def=" + def + " ret=" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * value is what is written, not a fallback; a failure is printed and the property stays
     * unchanged.
     */
    public static void set(Context context, String key, String value) throws IllegalArgumentException {
        try {
            ISystem system = (ISystem) Sal.getModule(context, Sal.SYSTEM);
            // Logged before the write, so the entry appears even when setProperty then fails.
            Log.d(TAG, "setProperty by SAL " +
                    "key=" + key + " val=" + value);
            system.setProperty(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String get(Context context, String key, String def) throws IllegalArgumentException {
        // def is passed to the module for its own lookup and also kept here for when that call
        // throws.
        String ret = def;
        try {
            ISystem system = (ISystem) Sal.getModule(context, Sal.SYSTEM);
            ret = system.getProperty(key, def);
            Log.d(TAG, "getString by SAL " +
                    "key=" + key + " def=" + def + " ret=" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


}

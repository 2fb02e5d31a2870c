package com.obbetia.angel.virtualangel;

import android.content.Context;

/** The virtual angel's own stored values. */
public class SPUtils {

    private static final String NAME = "sky_angel";

    public static Object get(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

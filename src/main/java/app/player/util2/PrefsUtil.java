/*
 * Static helpers over one private SharedPreferences file, ownsdkConfig, opened by the first call
 * that brings a non-null Context and cached for all later calls. Until then, reads return the
 * caller's default and writes are skipped.
 */
package app.player.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static SharedPreferences prefs;

    public static boolean ensureInit(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("ownsdkConfig", Context.MODE_PRIVATE);
        }
        return prefs != null;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return ensureInit(context) ? prefs.getBoolean(key, defaultValue) : defaultValue;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return ensureInit(context) ? prefs.getString(key, defaultValue) : defaultValue;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if (ensureInit(context)) {
            // apply updates memory at once and writes to disk in the background, so the call does
            // not block.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void setString(Context context, String key, String value) {
        if (ensureInit(context)) {
            prefs.edit().putString(key, value).apply();
        }
    }
}

package com.elraro.push.lib.utils.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences vault of the push library; writes are committed before they return.
 */
public class ShareDataUtil {
    public final SharedPreferences sp;

    public ShareDataUtil(Context context, String vault) {
        sp = context.getSharedPreferences(vault, Context.MODE_PRIVATE);
    }

    public String getStringData(String key) {
        return sp.getString(key, "");
    }

    public boolean setStringData(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public int getIntData(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean setIntData(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean getBooleanData(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean setBooleanData(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean remove(String key) {
        return sp.edit().remove(key).commit();
    }
}

package com.obbetia.angel.voice.sdk.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads and writes the voice settings shared between clients and the voice service, kept in the
 * system settings table. A write the app may not make is dropped; a failed read gives null.
 */
public class SettingsWrapper {

    public static boolean writeSetting(Context context, String key, String value) {
        try {
            return Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getSetting(Context context, String key) {
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

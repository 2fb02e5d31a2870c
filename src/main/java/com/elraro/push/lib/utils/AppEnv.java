package com.elraro.push.lib.utils;

import android.content.Context;

/**
 * 推送库所在应用的包名与版本名
 */
public final class AppEnv {
    private AppEnv() {
    }

    public static String getPackageName() {
        return UtilsKt.getContext().getPackageName();
    }

    public static String getVersionName() {
        Context context = UtilsKt.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

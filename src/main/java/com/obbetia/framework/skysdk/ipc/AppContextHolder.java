package com.obbetia.framework.skysdk.ipc;

import android.content.Context;

/** Holds the application context for the SDK's static helpers. */
public class AppContextHolder {

    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

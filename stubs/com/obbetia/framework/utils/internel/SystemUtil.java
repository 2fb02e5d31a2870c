// Stands in for the TV vendor's system helpers (part of the vendor TV system SDK): stopping an
// app goes through the platform's ActivityManager.
package com.obbetia.framework.utils.internel;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtil {

    public static void killCurrentRunningPackage(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && packageName != null) {
            am.killBackgroundProcesses(packageName);
        }
    }
}

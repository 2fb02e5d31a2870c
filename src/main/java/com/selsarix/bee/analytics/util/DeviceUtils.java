package com.selsarix.bee.analytics.util;

import android.content.Context;
import android.os.SystemProperties;
import android.util.DisplayMetrics;

/**
 * 设备信息与设备上设置的调试开关、测试 / 正式上报地址
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int[] getDeviceSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static boolean isDebugMode(Context context) {
        return "1".equals(SystemProperties.get("persist.bee.debug", "0"));
    }

    public static String getCustomTestUrl(Context context) {
        return SystemProperties.get("persist.bee.test_url", "");
    }

    public static String getCustomProductUrl(Context context) {
        return SystemProperties.get("persist.bee.product_url", "");
    }
}

package com.selsarix.bee.analytics;

/**
 * SDK 版本与平台
 */
public abstract class AbstractSensorsDataAPI {
    static final String VERSION = "2.0.7";

    public static String getSDKVersion() {
        return VERSION;
    }

    public static String getPlatform() {
        return "Android";
    }
}

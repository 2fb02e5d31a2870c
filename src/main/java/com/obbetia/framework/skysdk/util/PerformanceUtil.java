package com.obbetia.framework.skysdk.util;

/** Whether this device counts as a high performance one: four cores or more. */
public class PerformanceUtil {

    public static boolean isHighPerformance() {
        return Runtime.getRuntime().availableProcessors() >= 4;
    }
}

// Stands in for the TV vendor's general properties service (a device): reads the JVM's System
// properties under "sky.general.<key>" (a settings map tests and the start command can set).
package com.obbetia.framework.skysdk.properties;

public class SkyGeneralProperties {

    public enum GeneralPropKey {
        BOOT_AD,
        CURRENT_PUSH_SERVER,
        CUSTOM_MACHINE,
        ROSETTINGMENU,
        SUPPORT_BLE_REMOTE,
        SUPPORT_POWER_OFF_AD,
        SUPPORT_SCREENSAVER
    }

    /** Returns null when the property is unset. */
    public static String getProperty(String key) {
        return System.getProperty("sky.general." + key);
    }

    public static String getProperty(GeneralPropKey key) {
        return getProperty(key.toString());
    }

    public static boolean getBoolProperty(String key) {
        return "true".equalsIgnoreCase(getProperty(key));
    }

    public static boolean getBoolProperty(GeneralPropKey key) {
        return getBoolProperty(key.toString());
    }
}

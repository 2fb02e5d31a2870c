// Stands in for the TV vendor's system properties service (a device): keeps the properties in the
// JVM's System properties, so a setting or test can set them; an unset key reads as "".
package com.obbetia.framework.skysdk.properties;

public class SkySystemProperties {

    public static String getProperty(String key) {
        return System.getProperty(key, "");
    }

    public static void setProperty(String key, String value) {
        System.setProperty(key, value);
    }
}

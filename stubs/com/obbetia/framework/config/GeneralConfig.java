// Stands in for the TV vendor's general config store (part of the vendor TV system SDK, a device):
// reads the JVM's System properties under "sky.config.<key>".
package com.obbetia.framework.config;

public class GeneralConfig {

    public static boolean getBoolConfig(String key, boolean def) {
        String value = System.getProperty("sky.config." + key);
        return value == null ? def : Boolean.parseBoolean(value);
    }
}

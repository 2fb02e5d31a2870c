/*
 * Serializable root object that groups a device's udid and name with its nested DeviceExtData and
 * DeviceEnvData parts.
 */
package com.selsarix.ccpush.data.uplink;

import java.io.Serializable;

public class DeviceRootData implements Serializable {

    /**
     * udid starts as an empty string, but deviceName, ext and env stay null until set, so readers
     * of the nested parts must check for null.
     */
    private String udid = "";
    private String deviceName ;
    private DeviceExtData ext;
    private DeviceEnvData env;

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceEnvData getEnv() {
        return env;
    }

    public DeviceExtData getExt() {
        return ext;
    }

    public String getUdid() {
        return udid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEnv(DeviceEnvData env) {
        this.env = env;
    }

    public void setExt(DeviceExtData ext) {
        this.ext = ext;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}

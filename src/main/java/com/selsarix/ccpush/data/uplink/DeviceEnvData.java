/*
 * Serializable holder for three device environment strings (code, mac and type), carried by
 * DeviceRootData as its env part; all start null and setters store values unchecked.
 */
package com.selsarix.ccpush.data.uplink;

import java.io.Serializable;

public class DeviceEnvData implements Serializable {
    private String code;
    private String mac ;
    private String type;

    public String getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

/**
 * rsp env解析
 */
public class EnvAData implements Serializable {
    /** 终端ID*/
    private String udid;

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}

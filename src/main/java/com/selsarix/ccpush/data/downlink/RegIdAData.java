/*
 * Serializable holder for a registration reply's regid and servid strings, which are set and read
 * through plain accessors, with no validation.
 */
package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

/**
 * rsp regId解析
 *
 */
public class RegIdAData implements Serializable {
    /** 终端注册ID*/
    private String regid;
    private String servid;

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getServid() {
        return servid;
    }

    public void setServid(String servid) {
        this.servid = servid;
    }
}

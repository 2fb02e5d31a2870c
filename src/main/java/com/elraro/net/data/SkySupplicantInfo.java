/*
 * Pairs a supplicant connection state with an SSID. The no-argument constructor leaves both null,
 * and the two-argument one stores the given values as they are.
 */
package com.elraro.net.data;

import com.elraro.net.define.NetworkDefs;

import java.io.Serializable;

/**
 * 请求运行状态
 */
public class SkySupplicantInfo implements Serializable {
    private static final long serialVersionUID = -7062066596636110648L;
    
    /** 连接状态 */
    public NetworkDefs.SkySupplicantState state;
    /** 连接的服务集合 */
    public String ssid;
    
    /** 构造函数 */
    public SkySupplicantInfo() {
        ssid = null;
    }

    public SkySupplicantInfo(NetworkDefs.SkySupplicantState defState, String strValue)
    {
        state = defState;
        ssid = strValue;
    }
}

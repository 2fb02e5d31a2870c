package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

/**
 * V2消息的 action 参数
 */
public class MsgV2Param implements Serializable {
    public String pkgName;
    public String verify;
    public String census;
    public long displayTime;
    public long expiryTime;
    public int dispersion;
}

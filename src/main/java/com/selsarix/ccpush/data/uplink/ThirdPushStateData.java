/*
 * Serializable record of one channel's state, listed in DeviceExtData.channelConnInfos: a
 * channelType number, a connected value held as an int rather than a boolean, and a thirdPartyCid
 * string.
 */
package com.selsarix.ccpush.data.uplink;

import java.io.Serializable;

public class ThirdPushStateData implements Serializable {
    private int channelType;
    private int connected;
    private String thirdPartyCid;

    public int getChannelType() {
        return channelType;
    }

    public int getConnected() {
        return connected;
    }

    public String getThirdPartyCid() {
        return thirdPartyCid;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public void setThirdPartyCid(String thirdPartyCid) {
        this.thirdPartyCid = thirdPartyCid;
    }
}

package com.elraro.net.data;

import java.io.Serializable;

/**
 * 以静态 IP 连接的热点
 */
public class SkyWifiAPStaticItem implements Serializable {
    private SkyIpInfo ipInfo;
    private SkyWifiAPItem wifiAPItem;

    public SkyIpInfo getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(SkyIpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public SkyWifiAPItem getWifiAPItem() {
        return wifiAPItem;
    }

    public void setWifiAPItem(SkyWifiAPItem wifiAPItem) {
        this.wifiAPItem = wifiAPItem;
    }
}

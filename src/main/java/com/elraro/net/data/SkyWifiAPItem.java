package com.elraro.net.data;

import com.obbetia.framework.skysdk.util.ValueComposer;
import com.obbetia.framework.skysdk.util.ValueParser;

import java.io.Serializable;

/**
 * 一个 Wi-Fi 热点。与字符串互转的格式同 SkyIpInfo。
 */
public class SkyWifiAPItem implements Serializable {
    public String ssid = null;
    public String bssid = null;
    public String capabilities = null;
    public int level = 0;
    public int frequency = 0;
    public int encrypt = 0;
    public boolean isConfig = false;
    public boolean isWifi6 = false;
    public String pwd = null;

    public SkyWifiAPItem() {
    }

    public SkyWifiAPItem(String ssid, String bssid, String capabilities, int level, int frequency) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.level = level;
        this.frequency = frequency;
    }

    public SkyWifiAPItem(String content) {
        ValueParser tp = new ValueParser(content);
        ssid = tp.getStringValue("ssid");
        bssid = tp.getStringValue("bssid");
        capabilities = tp.getStringValue("capabilities");
        level = toInt(tp.getStringValue("level"));
        frequency = toInt(tp.getStringValue("frequency"));
        encrypt = toInt(tp.getStringValue("encrypt"));
        isConfig = Boolean.parseBoolean(tp.getStringValue("isConfig"));
        isWifi6 = Boolean.parseBoolean(tp.getStringValue("isWifi6"));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // The password is left out of the text form.
        ValueComposer tp = new ValueComposer();
        tp.addValue("ssid", ssid);
        tp.addValue("bssid", bssid);
        tp.addValue("capabilities", capabilities);
        tp.addValue("level", String.valueOf(level));
        tp.addValue("frequency", String.valueOf(frequency));
        tp.addValue("encrypt", String.valueOf(encrypt));
        tp.addValue("isConfig", String.valueOf(isConfig));
        tp.addValue("isWifi6", String.valueOf(isWifi6));
        return tp.toString();
    }
}

/*
 * Describes one Wi-Fi access point or saved network, built from a scan result, a saved
 * WifiConfiguration, separate values or a Parcel. The non-Parcel constructors and update() reduce
 * raw capabilities to a CCNetworkDefs.WifiCapabilities string, then derive encrypt from that
 * string and signal_level from level. For that reason capabilities must be set before initEncrypt,
 * and level before getSignal_level. compareTo orders saved networks first, then encrypted ones,
 * then stronger signal, then SSID.
 */
package veldatia.sal.network.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import veldatia.sal.network.CCNetworkDefs;

public class CCWifiItem implements Serializable, Comparable<CCWifiItem>, Parcelable {
    public String capabilities;

    public String ssid;
    public String bssid;
    public int frequency;
    public int level;
    /**
     * ssid_short and pwd are assigned by no constructor except the Parcel one, so otherwise they
     * start null.
     */
    public String ssid_short;

    public int encrypt;
    public int signal_level;
    public String pwd;
    public boolean isConfig;

    /**
     * Set only by the ScanResult constructor or a Parcel; update() leaves it unchanged.
     */
    public boolean isWifi6 = false;

    /**
     * Field order must match writeToParcel exactly; booleans travel as one byte, with nonzero
     * meaning true.
     */
    public CCWifiItem(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        capabilities = in.readString();
        level = in.readInt();
        frequency = in.readInt();
        ssid_short = in.readString();
        encrypt = in.readInt();
        signal_level = in.readInt();
        pwd = in.readString();
        isConfig = in.readByte() != 0;
        isWifi6 = in.readByte() != 0;
    }

    public static final Creator<CCWifiItem> CREATOR = new Creator<CCWifiItem>() {
        @Override
        public CCWifiItem createFromParcel(Parcel in) {
            return new CCWifiItem(in);
        }

        @Override
        public CCWifiItem[] newArray(int size) {
            return new CCWifiItem[size];
        }
    };

    public CCWifiItem(String ssid, String bssid, String capabilities, int level, int frequency) {
        this.ssid = ssid;
        this.bssid = bssid;

        this.capabilities = coverCapabilities(capabilities);

        initEncrypt();

        this.level = level;
        this.signal_level = getSignal_level();
        this.frequency = frequency;
        isConfig = false;
    }

    /**
     * Saved network: with no live signal, level is fixed at 0 and isConfig becomes true. A null
     * config leaves every field at its default, with isConfig false.
     */
    public CCWifiItem(WifiConfiguration config) {
        if (config != null) {
            this.ssid = config.SSID;
            this.bssid = config.BSSID;
            this.capabilities = getCapabilitiesByCfg(config);

            initEncrypt();

            this.level = 0;
            this.signal_level = getSignal_level();

            isConfig = true;
        }
    }

    public CCWifiItem(ScanResult scanResult) {
        // A null result leaves all fields at their defaults instead of throwing.
        if (scanResult == null) {
            return;
        }

        this.ssid = scanResult.SSID;
        this.bssid = scanResult.BSSID;
        this.capabilities = coverCapabilities(scanResult.capabilities);
        initEncrypt();
        this.level = scanResult.level;
        this.signal_level = getSignal_level();
        this.frequency = scanResult.frequency;
        isConfig = false;

        // Checked on the raw string because coverCapabilities keeps only the security type and
        // WPS-PBC, which drops the 802.11-ax marker.
        isWifi6 = false;
        if (!TextUtils.isEmpty(scanResult.capabilities)) {
            if (scanResult.capabilities.contains("802.11-ax")) {
                isWifi6 = true;
            }
        }
    }

    public CCWifiItem() {

    }

    /**
     * Refreshes only signal, capabilities, frequency and encryption; ssid, bssid, isConfig and
     * isWifi6 keep their earlier values.
     */
    public void update(ScanResult scanResult) {
        this.level = scanResult.level;
        this.signal_level = getSignal_level();
        this.capabilities = coverCapabilities(scanResult.capabilities);
        this.frequency = scanResult.frequency;
        initEncrypt();
    }

    private void initEncrypt() {
        if (this.capabilities == null) {
            this.encrypt = 0;
        } else {
            // Capabilities here are already mapped. WEP, WPA_PSK and WPA_EAP, with or without the
            // WPS-PBC suffix, give 1, and NONE gives 0.
            if (this.capabilities.contains("WPA") || this.capabilities.contains("WEP")) {
                this.encrypt = 1;
            } else {
                this.encrypt = 0;
            }
        }
    }

    // maps raw scan capabilities to a WifiCapabilities value, keeping the WPS-PBC flag
    private String coverCapabilities(String cap) {
        // Checks run in the order WEP, PSK, EAP, and the first match wins. For example
        // "[WPA2-PSK-CCMP][WPS-PBC][ESS]" becomes "WPA_PSK WPS-PBC", while a null or unmatched
        // string stays NONE.
        String ret = CCNetworkDefs.WifiCapabilities.NONE;

        if (cap != null) {
            if (cap.contains("WEP")) {
                ret = CCNetworkDefs.WifiCapabilities.WEP;
            } else if (cap.contains("PSK")) {
                ret = CCNetworkDefs.WifiCapabilities.WPA_PSK;
            } else if (cap.contains("EAP")) {
                ret = CCNetworkDefs.WifiCapabilities.WPA_EAP;
            }
        }

        if (cap != null && cap.contains("WPS-PBC")) {
            ret = ret.concat(" WPS-PBC");
        }
        return ret;
    }

    private String getCapabilitiesByCfg(WifiConfiguration config) {
        String cap = CCNetworkDefs.WifiCapabilities.NONE;

        // Priority is WPA_PSK, then WPA_EAP or IEEE8021X, then a first WEP key. A config with none
        // of these maps to NONE, and no WPS-PBC suffix is ever added.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            cap = CCNetworkDefs.WifiCapabilities.WPA_PSK;
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            cap = CCNetworkDefs.WifiCapabilities.WPA_EAP;
        } else if (config.wepKeys[0] != null) {
            cap = CCNetworkDefs.WifiCapabilities.WEP;
        }
        return cap;
    }

    private int getSignal_level() {
        // Buckets the RSSI into 0 to 3; a level of 0, as set for saved networks, lands in the top
        // bucket, 3.
        return WifiManager.calculateSignalLevel(level, 4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(capabilities);
        dest.writeInt(level);
        dest.writeInt(frequency);
        dest.writeString(ssid_short);
        dest.writeInt(encrypt);
        dest.writeInt(signal_level);
        dest.writeString(pwd);
        dest.writeByte((byte) (isConfig ? 1 : 0));
        dest.writeByte((byte) (isWifi6 ? 1 : 0));
    }

    @Override
    public int compareTo(CCWifiItem other) {
        // A negative result means this item sorts first. Saved networks come before unsaved ones
        // regardless of the other keys.
        if (isConfig && !other.isConfig) {
            return -1;
        } else if (!isConfig && other.isConfig) {
            return 1;
        }

        // Next, items whose level is Integer.MAX_VALUE go after all others.
        if (level != Integer.MAX_VALUE && other.level == Integer.MAX_VALUE) {
            return -1;
        } else if (level == Integer.MAX_VALUE && other.level != Integer.MAX_VALUE) {
            return 1;
        }

        // Subtracting this from other puts encrypted (1) before open (0): this=1 and other=0 gives
        // -1. The values lie in 0 to 1 and 0 to 3, so the subtractions cannot overflow.
        int ret = other.encrypt - encrypt;
        if (ret != 0) {
            return ret;
        }

        // Higher signal_level sorts first; ties fall back to case-insensitive SSID order.
        ret = other.signal_level - signal_level;
        if (ret == 0) {
            ret = ssid.compareToIgnoreCase(other.ssid);
        }
        return ret;
    }
}

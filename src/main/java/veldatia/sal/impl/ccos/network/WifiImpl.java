/*
 * Implements Wi-Fi connect, query and scan with two paths chosen by the system's major version. On
 * version 4 or lower, each action installs a scan callback on CcosApiCompat and starts a scan
 * command. The connect or report then happens later, when results arrive, through
 * ScanCallbackAdapter or its connect subclasses. Newer versions call TCSystemApi directly, and the
 * static helpers convert between this layer's CC item types and the platform's Sky types.
 */
package veldatia.sal.impl.ccos.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.system.api.TCSystemApi;
import com.elraro.system.callback.e_2;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;
import veldatia.sal.network.wifi.IWifi;

import app.system.compat.CcosApiCompat;

public class WifiImpl implements IWifi {

    protected IWifiScanCallback callback;
    private Context context;

    /**
     * Fetched once in the constructor and used only by the newer-version paths.
     */
    private TCSystemApi systemApi = null;

    public WifiImpl(Context context) {
        this.context = context;
        systemApi = TCSystemApi.getInstance(context);
    }

    @Override
    public void connectWifi(CCWifiItem wifiItem) {
        if (CCOS.getVersion().getMajor() <= 4) {
            // The callback is set before the scan command so that the results reach it. The method
            // returns before any connection is attempted, and the actual connect is issued later
            // from ConnectWifiCallback.
            CcosApiCompat.getInstance().setWifiScanCallback(new ConnectWifiCallback(wifiItem));
            CcosApiCompat.getInstance().execCmdSS("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST");
        } else {
            // A null item reaches the platform as null, because the converter returns null for it.
            systemApi.configWifiByDHCPNotHiddenSSID(transCc2WifiItem(wifiItem));
        }
    }

    @Override
    public void connectWifiByStatic(CCWifiStaticItem staticItem) {
        if (CCOS.getVersion().getMajor() <= 4) {
            // Same order as connectWifi. The static IP settings travel inside the callback and are
            // only applied once scan results arrive.
            CcosApiCompat.getInstance().setWifiScanCallback(new ConnectStaticWifiCallback(staticItem));
            CcosApiCompat.getInstance().execCmdSS("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST");
        } else {
            systemApi.configWifiByStaticNotHiddenSSID(transStaticCc2WifiItem(staticItem));
        }
    }

    @Override
    public CCWifiItem getWifiInfo() {
        if (CCOS.getVersion().getMajor() <= 4) {
            CCWifiItem item = new CCWifiItem();
            // The older path reads the current connection from WifiManager instead of the platform
            // API.
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // With no connection info, the SSID is reported as an empty string, not null.
                if (wifiInfo == null) {
                    item.ssid = "";
                    return item;
                }
                Log.d("SAL-Ccos-WifiCompat4", "getWifiInfo name=" + wifiInfo.getSSID());
                int networkId = wifiInfo.getNetworkId();
                List<WifiConfiguration> cfgs = wm.getConfiguredNetworks();
                // The SSID comes from the saved configuration whose networkId matches the current
                // connection, with quotes removed. For example, the configured value "\"Home\""
                // becomes Home.
                if (cfgs != null && cfgs.size() > 0) {
                    String ssid;
                    for (WifiConfiguration wifiCfg : cfgs) {
                        if (wifiCfg.networkId == networkId) {
                            ssid = wifiCfg.SSID;
                            if (!TextUtils.isEmpty(ssid)) {
                                ssid = ssid.replaceAll("\"", "");
                            } else {
                                ssid = "";
                            }
                            item.ssid = ssid;
                            return item;
                        }
                    }
                } else {
                    // With no saved configurations, the SSID from the connection info is used
                    // instead, with the same quote stripping.
                    String ssid = wifiInfo.getSSID();
                    if (!TextUtils.isEmpty(ssid)) {
                        ssid = ssid.replaceAll("\"", "");
                    } else {
                        ssid = "";
                    }
                    item.ssid = ssid;
                }
            }
            // If WifiManager is unavailable, or saved configurations exist but none match the
            // networkId, the item is returned without this method setting its SSID.
            return item;
        }
        // On newer versions this is null when the platform reports no Wi-Fi info.
        return transWifiItem2Cc(systemApi.getWifiInfo());
    }

    @Override
    public void scanWifi(IWifiScanCallback callback) {
        if (CCOS.getVersion().getMajor() <= 4) {
            // The caller's callback is wrapped, so the caller receives CC items converted from the
            // platform's scan results.
            CcosApiCompat.getInstance().setWifiScanCallback(new ScanCallbackAdapter(callback));
            CcosApiCompat.getInstance().execCmdSS("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST");
        } else {
            systemApi.startWifiScan(new ScanCallbackAdapter(callback));
        }
    }

    private static SkyIpInfo transCcIpInfo2Sky(IpInfo ccIpInfo) {
        SkyIpInfo ipInfo = new SkyIpInfo();
        // A null input still yields a SkyIpInfo, only with no fields copied, so callers never get
        // null from this helper.
        if (ccIpInfo != null) {
            ipInfo.dns0 = ccIpInfo.getDns0();
            ipInfo.dns1 = ccIpInfo.getDns1();
            ipInfo.ip = ccIpInfo.getIp();
            ipInfo.gateway = ccIpInfo.getGateway();
            ipInfo.mac = ccIpInfo.getMac();
            ipInfo.netmask = ccIpInfo.getNetmask();
        }
        return ipInfo;
    }

    private static SkyWifiAPItem transCc2WifiItem(CCWifiItem ccWifiItem) {
        if (ccWifiItem == null) return null;
        // The BSSID is passed to the constructor and then assigned again. The fields the
        // constructor does not take are copied one by one afterwards.
        SkyWifiAPItem item = new SkyWifiAPItem(ccWifiItem.ssid, ccWifiItem.bssid,
                ccWifiItem.capabilities,
                ccWifiItem.level,
                ccWifiItem.frequency);
        item.bssid = ccWifiItem.bssid;
        item.encrypt = ccWifiItem.encrypt;
        item.isConfig = ccWifiItem.isConfig;
        item.isWifi6 = ccWifiItem.isWifi6;
        item.pwd = ccWifiItem.pwd;
        return item;
    }

    private static CCWifiItem transWifiItem2Cc(SkyWifiAPItem skyWifiItem) {
        // Mirror of transCc2WifiItem in the other direction, and also null for null input.
        if (skyWifiItem == null) return null;
        CCWifiItem item = new CCWifiItem(skyWifiItem.ssid, skyWifiItem.bssid,
                skyWifiItem.capabilities,
                skyWifiItem.level,
                skyWifiItem.frequency);
        item.bssid = skyWifiItem.bssid;
        item.encrypt = skyWifiItem.encrypt;
        item.isConfig = skyWifiItem.isConfig;
        item.isWifi6 = skyWifiItem.isWifi6;
        item.pwd = skyWifiItem.pwd;
        return item;
    }

    private static SkyWifiAPStaticItem transStaticCc2WifiItem(CCWifiStaticItem ccWifiStaticItem) {
        if (ccWifiStaticItem == null) return null;
        SkyWifiAPStaticItem item = new SkyWifiAPStaticItem();
        // A missing IP info becomes an empty SkyIpInfo, while a missing access point item stays
        // null.
        item.setIpInfo(transCcIpInfo2Sky(ccWifiStaticItem.getIpInfo()));
        item.setWifiAPItem(transCc2WifiItem(ccWifiStaticItem.getWifiAPItem()));
        return item;
    }

    /**
     * Bridges platform scan results to an IWifiScanCallback. The connect callbacks subclass it
     * with a null caller and replace onWifiScanned.
     */
    public static class ScanCallbackAdapter extends e_2 {
        public final IWifiScanCallback callback;

        public ScanCallbackAdapter(IWifiScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onWifiScanned(List<SkyWifiAPItem> ssidList) {
            List<CCWifiItem> ccSSidList = null;
            // A null scan list is forwarded as null, not as an empty list. Each entry is converted
            // in order, so a null entry becomes a null element.
            if (ssidList != null) {
                ccSSidList = new ArrayList<>(ssidList.size());
                for (SkyWifiAPItem wifiItem : ssidList) {
                    ccSSidList.add(transWifiItem2Cc(wifiItem));
                }
            }
            // With no caller, the converted list is simply dropped.
            if (callback != null) {
                callback.onScanResult(ccSSidList);
            }
        }
    }

}

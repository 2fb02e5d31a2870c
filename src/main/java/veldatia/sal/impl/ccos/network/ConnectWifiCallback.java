/*
 * A one-shot scan callback for older systems that connects over DHCP. It finds the first scanned
 * access point whose SSID equals the requested one, sets the requested password on that scanned
 * entry, and sends the DHCP-connect command serialized with CmdParamBytes. If there is no match,
 * empty results, or a null item or SSID, nothing is sent.
 */
package veldatia.sal.impl.ccos.network;

import android.util.Log;

import com.obbetia.framework.skysdk.util.CmdParamBytes;
import com.elraro.net.data.SkyWifiAPItem;

import java.util.List;

import app.system.compat.CcosApiCompat;

import veldatia.sal.network.wifi.CCWifiItem;

public final class ConnectWifiCallback extends WifiImpl.ScanCallbackAdapter {
    public final CCWifiItem wifiItem;

    public ConnectWifiCallback(CCWifiItem wifiItem) {
        super(null);
        this.wifiItem = wifiItem;
    }

    @Override
    public void onWifiScanned(List<SkyWifiAPItem> ssidList) {
        if (ssidList == null || ssidList.isEmpty() || wifiItem == null) {
            return;
        } else if (wifiItem.ssid == null) {
            return;
        }

        for (SkyWifiAPItem i : ssidList) {
            if (wifiItem.ssid.equals(i.ssid)) {
                i.pwd = wifiItem.pwd;
                Log.d("SAL-Ccos-WifiCompat4", "connectWifi item=" + i);
                CcosApiCompat.getInstance().execCmdSS("TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP", CmdParamBytes.toBytes(i));
                return;
            }
        }
    }
}

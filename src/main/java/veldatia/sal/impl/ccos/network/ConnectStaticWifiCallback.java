/*
 * A one-shot scan callback for older systems that connects to Wi-Fi with a static address. When
 * scan results arrive, it copies the caller's IP settings into a platform static item. It then
 * takes the first scanned access point whose SSID matches, puts the caller's password on it, and
 * sends the static-connect command serialized with CmdParamBytes.
 */
package veldatia.sal.impl.ccos.network;

import android.util.Log;

import com.obbetia.framework.skysdk.util.CmdParamBytes;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;

import java.util.List;

import app.system.compat.CcosApiCompat;

import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;

public final class ConnectStaticWifiCallback extends WifiImpl.ScanCallbackAdapter {
    public final CCWifiStaticItem staticItem;

    public ConnectStaticWifiCallback(CCWifiStaticItem staticItem) {
        // Null is passed up, so the base adapter has no caller to notify. This class overrides
        // onWifiScanned, so scan results are consumed here and never forwarded.
        super(null);
        this.staticItem = staticItem;
    }

    @Override
    public void onWifiScanned(List<SkyWifiAPItem> ssidList) {
        // An empty scan or a missing item ends the attempt silently, and no connect command is
        // sent.
        if (ssidList == null || ssidList.isEmpty() || staticItem == null) {
            return;
        }

        CCWifiItem ccWifiItem = staticItem.getWifiAPItem();
        IpInfo ccIp = staticItem.getIpInfo();
        if (ccWifiItem == null || ccIp == null) {
            Log.e("SAL-Ccos-WifiCompat4", "connectWifiByStatic CCWifiStaticItem of CCWifiItem or IpInfo is null");
            return;
        }
        SkyWifiAPStaticItem item = new SkyWifiAPStaticItem();
        SkyIpInfo ip = new SkyIpInfo();
        ip.dns0 = ccIp.getDns0();
        ip.dns1 = ccIp.getDns1();
        ip.gateway = ccIp.getGateway();
        ip.mac = ccIp.getMac();
        ip.ip = ccIp.getIp();
        ip.netmask = ccIp.getNetmask();
        item.setIpInfo(ip);

        // The scanned entry itself is reused, with the caller's password set on it, so the command
        // carries the platform's own data for that access point. Only the first SSID match is
        // used. If nothing matches, nothing is sent.
        for (SkyWifiAPItem i : ssidList) {
            if (ccWifiItem.ssid.equals(i.ssid)) {
                i.pwd = ccWifiItem.pwd;
                item.setWifiAPItem(i);
                Log.d("SAL-Ccos-WifiCompat4", "connectWifiByStatic staticItem=" + item);
                CcosApiCompat.getInstance().execCmdSS("TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC", CmdParamBytes.toBytes(item));
                return;
            }
        }
    }

}

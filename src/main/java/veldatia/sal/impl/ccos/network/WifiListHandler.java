/*
 * Turns serialized scan results into platform access point items and passes them to a
 * ScanCallbackAdapter. It decodes the bytes with CmdParamBytes into a list of strings, builds one
 * SkyWifiAPItem from each string in order, and hands over the resulting list.
 */
package veldatia.sal.impl.ccos.network;

import android.util.Log;

import com.obbetia.framework.skysdk.util.CmdParamBytes;
import com.elraro.net.data.SkyWifiAPItem;

import java.util.ArrayList;
import java.util.List;

public class WifiListHandler {
    public static void handleWifiList(WifiImpl.ScanCallbackAdapter scancb, byte[] bytes) {
        List<String> wifiList = CmdParamBytes.toObject(bytes, List.class);
        // Missing or empty results are delivered as null. The adapter forwards that null to its
        // caller, and the connect callbacks return without sending anything.
        if (wifiList == null || wifiList.isEmpty()) {
            scancb.onWifiScanned(null);
            return;
        }
        List<SkyWifiAPItem> wifiItems = new ArrayList<>(wifiList.size());
        Log.d("SAL-Ccos-WifiCompat4", "handleWifiList size=" + wifiList.size());
        for (String i : wifiList) {
            wifiItems.add(new SkyWifiAPItem(i));
        }
        scancb.onWifiScanned(wifiItems);
    }
}

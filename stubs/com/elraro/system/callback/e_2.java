// Stand-in for the vendor TV system SDK (not served): the Wi-Fi scan callback.
package com.elraro.system.callback;

import com.elraro.net.data.SkyWifiAPItem;

import java.util.List;

public abstract class e_2 {
    public abstract void onWifiScanned(List<SkyWifiAPItem> ssidList);
}

/*
 * Implements Wi-Fi access as a no-op. The constructor ignores its context, getWifiInfo returns
 * null, and the scan and connect requests return without calling the callback or changing any
 * connection.
 */
package veldatia.sal.impl.aosp.network;

import android.content.Context;

import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;
import veldatia.sal.network.wifi.IWifi;

public class WifiImpl implements IWifi {

    public WifiImpl(Context ctx) {

    }

    @Override
    public CCWifiItem getWifiInfo() {
        return null;
    }

    @Override
    public void scanWifi(IWifiScanCallback cb) {

    }

    @Override
    public void connectWifi(CCWifiItem ccwifi) {

    }

    @Override
    public void connectWifiByStatic(CCWifiStaticItem staticItem) {

    }
}

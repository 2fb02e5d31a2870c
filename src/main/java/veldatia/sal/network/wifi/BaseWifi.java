/*
 * Default IWifi implementation in which every method throws SalNotImplementException. A subclass
 * must override each Wi-Fi operation it offers, and scanWifi here never invokes its callback.
 */
package veldatia.sal.network.wifi;

import veldatia.sal.exception.SalNotImplementException;

public class BaseWifi implements IWifi {
    @Override
    public void connectWifi(CCWifiItem ccWifiItem) {
        throw new SalNotImplementException();
    }

    @Override
    public void connectWifiByStatic(CCWifiStaticItem ccWifiStaticItem) {
        throw new SalNotImplementException();
    }

    @Override
    public CCWifiItem getWifiInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public void scanWifi(IWifiScanCallback wifiScanCallback) {
        throw new SalNotImplementException();
    }
}

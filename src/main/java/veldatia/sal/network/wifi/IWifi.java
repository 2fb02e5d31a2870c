package veldatia.sal.network.wifi;

import java.util.List;

import veldatia.sal.IModule;

public interface IWifi extends IModule {


    /**
     * Receives the results of scanWifi as CCWifiItem objects. The list can be ordered with
     * compareTo.
     */
    interface IWifiScanCallback {
        void onScanResult(List<CCWifiItem> wifiList);
    }

    /**
     * 扫描
     *
     * @param callback
     */
    void scanWifi(IWifiScanCallback callback);

    /**
     * 连接 wifi
     *
     * @param wifiItem
     */
    void connectWifi(CCWifiItem wifiItem);

    /**
     * 设置连接 wifi
     *
     * @param wifiStaticItem
     */
    void connectWifiByStatic(CCWifiStaticItem wifiStaticItem);


    CCWifiItem getWifiInfo();


}

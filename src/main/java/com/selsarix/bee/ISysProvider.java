package com.selsarix.bee;

/**
 * 埋点需要的设备与系统信息
 */
public interface ISysProvider {
    String getDeviceModel();

    String getDeviceChip();

    String getDeviceBrand();

    String getDevicePlatform();

    String getDeviceType();

    String getSource();

    String getDeviceId();

    String getGroupID();

    String getOpenID();

    int getAppVersionDate();

    String getChannelCustomer();

    String getUserMode();

    String getLicence();
}

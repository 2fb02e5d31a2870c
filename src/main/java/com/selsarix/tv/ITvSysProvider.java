package com.selsarix.tv;

/**
 * SelsarixTvSysProvider returns "" or -1 when a read fails.
 */
public interface ITvSysProvider {

    String getMachineName(); //名称
    String getActiveID(); //激活ID
    String getSID(); //SID
    String getDeviceChip(); //设备芯片
    String getMac(); //Mac地址
    String getBarcode(); //条形码
    String getDeviceShape(); //设备形态
    String getDeviceUsedScenes();//设备使用场景

    String getVersionName(); //版本名称
    int getVersionCode(); //版本号
}

package veldatia.sal.platform;

import veldatia.sal.IModule;

/**
 * Device identity and hardware queries. BaseDeviceInfo throws SalNotImplementException for every
 * method here until a subclass overrides it.
 */
public interface IDeviceInfo extends IModule {


    enum DEVICE_TYPE {
        TV, BOX, PAD, PROJECTOR
    }

    enum DEVICE_LEVEL {
        /**
         * UNKNOW is spelled as declared, and callers refer to it by that name.
         */
        HIGH, MEDIUM, LOW, SUPER_LOW, UNKNOW
    }

    /**
     * Only two scenes exist, so a switch on this enum covers both values.
     */
    enum DEVICE_USED_SCENES {
        COMMERCIAL, DOMESTIC
    }

    /**
     * 设备名称
     */
    String getDeviceName();


    /**
     * 设备id
     */
    String getDeviceID();


    /**
     * 设备型号
     */
    String getModel();


    /**
     * 设备MAC
     */
    String getMac();


    String getSn();


    /**
     * 机型
     */
    String getPattern();


    /**
     * 品牌
     */
    String getBrand();


    /**
     * CA卡号
     */
    String getCaCardNumber();

    /**
     * CA地区码
     */
    String getCaCardAreaCode();

    /**
     * 获取系统的chip名字
     */
    String getChip();

    /**
     * 获取当前chip的实际名称
     */
    String getShowChip();


    /**
     * 芯片名
     */
    String getChipName();

    /**
     * 获取barcode
     */
    String getBarCode();

    /**
     * 设备型号
     */
    String getShowModel();


    /**
     * 设备类型
     */
    DEVICE_TYPE getDeviceType();

    /**
     * 是否支持修改licensor
     */
    boolean isSupportChangeLicensor();

    /**
     * 获取机器用途
     *
     * @return 商用或家用
     */
    DEVICE_USED_SCENES getDeviceUsedScenes();

    /**
     * 获取设备等级
     */
    DEVICE_LEVEL getDeviceLevel();

    /**
     * 设备性能等级; the device level unless a platform reports its own.
     */
    default DEVICE_LEVEL getDevicePerfLevel() {
        return getDeviceLevel();
    }

    /**
     * 设备系列; empty unless a platform reports one.
     */
    default String getDeviceFlag() {
        return "";
    }

    /**
     * 设置设备mac地址
     */
    boolean setDevMacAddress(String macaddress);

    /**
     * 获取RAM大小
     */
    double getDeviceRealMem();

    boolean setVirtualModel(String model);

    String getVirtualModel();

    boolean cleanVirtualModel();
}

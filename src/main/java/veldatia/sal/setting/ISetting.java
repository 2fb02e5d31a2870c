/*
 * Contract for opening settings screens (sleep timer, audio, picture, network, update, recovery
 * and others) and for asking whether some of them are supported; BaseSetting implements every
 * method by throwing. The int results of the start methods have no meaning defined in this
 * interface.
 */
package veldatia.sal.setting;

import veldatia.sal.IModule;

public interface ISetting extends IModule {

    /**
     * 设置休眠时间
     */
    void startSleepTimeSetting();

    /**
     * 设置音效
     */
    void startAudioSetting();

    /**
     * 设置画质
     */
    void startPictureSetting();

    /**
     * 获取SettingConfig,判断是否展示某一功能
     *
     * @return
     */
    ISettingConfig getSettingConfig();

    /**
     * 设置
     */
    int startSettings();

    /**
     * 常规设置
     */
    int startGeneralSettings();

    /**
     * 系统升级
     */
    int startSystemUpdate();

    /**
     * 判断有无升级
     */
    boolean isSystemUpgradeExist();

    /**
     * 机器详情
     */
    int startDeviceDetail();

    /**
     * 网络设置
     */
    int startNetSettings();

    /**
     * 快捷连接网络
     */
    boolean connectNetwork();

    /**
     * 恢复出厂设置
     */
    int startRecovery();

    /**
     * 是否支持画质设置
     */
    boolean isSupportStartPictureSetting();

    /**
     * 是否支持声音设置
     */
    boolean isSupportStartAudioSetting();

}

/*
 * Declares the system module contract on top of IModule. It covers device control (reboot,
 * standby, key injection, touch), system properties read with caller-supplied defaults, display,
 * backlight and eye-care modes, boot and home settings, storage health, privacy policy data and
 * device naming. Nested enums supply the argument values for several setters and for
 * isFeatureSupport. SystemDeviceNameListener is the one callback type declared here. Several
 * pairs, such as set and get, register and unregister, or support check and launch, are meant to
 * be implemented together.
 */
package veldatia.sal.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import veldatia.sal.IModule;

/**
 * Enums and interfaces nested in an interface are implicitly public and static, so callers write
 * ISystem.CC_FEATURE_PARAM and similar without an instance.
 */
public interface ISystem extends IModule {
    /***
     * 色温
     **/
    enum SALWallpaperEnumColorTemperature {
        /**
         * Eleven levels, LSS0 through LSS10. setWallpaperColorTemperature takes one of them, while
         * getWallpaperColorTemperature returns a String, not the enum.
         */
        E_TV_COLOR_TEMPERATURE_LSS0,
        E_TV_COLOR_TEMPERATURE_LSS1,
        E_TV_COLOR_TEMPERATURE_LSS2,
        E_TV_COLOR_TEMPERATURE_LSS3,
        E_TV_COLOR_TEMPERATURE_LSS4,
        E_TV_COLOR_TEMPERATURE_LSS5,
        E_TV_COLOR_TEMPERATURE_LSS6,
        E_TV_COLOR_TEMPERATURE_LSS7,
        E_TV_COLOR_TEMPERATURE_LSS8,
        E_TV_COLOR_TEMPERATURE_LSS9,
        E_TV_COLOR_TEMPERATURE_LSS10,
    }


    /**
     * 健康用眼模式相关，用于设置护眼动作。
     *
     **/
    enum EYE_TIME_SWITCH {
        //"健康用眼模式"统一对外提供接口，action为接口标志，OFF关闭强制护眼，DAY定时护眼，TIME时间段护眼
        HEALTH_EYE_ACTION_OFF,
        /**
         * Passed to setHealthEyeMode, whereas getHealthEyeMode returns a String, so callers
         * compare text rather than these constants.
         */
        HEALTH_EYE_ACTION_DAY,
        HEALTH_EYE_ACTION_TIME
    }

    /**
     * Three modes for setLogControlSwitcher. The matching getter returns a String, not this enum.
     */
    enum LOG_CONTROL_MODE_ENUM {
        OFF,
        LOGCAT,
        LOG_TO_FILE
    }

    /**
     * Ten feature keys, each queried one at a time through isFeatureSupport.
     */
    enum CC_FEATURE_PARAM {
        CC_FEATURE_BLUETOOTH,
        CC_FEATURE_TV_EQUIPMENT,//adjust backlight
        CC_FEATURE_SHUTDOWN,//power off
        CC_FEATURE_SLEEP_TIMER,//sleep mode 定时
        CC_FEATURE_ONE_KEY,//singleKey
        CC_FEATURE_SYSTEM_MODE,//system mode
        CC_FEATURE_POWER_SAVING_MODE,//节能
        CC_FEATURE_PQ_ART,//线性gama
        CC_FEATURE_CEC,//HDMI 设备联动

        CC_AIMAX, //AImax 唤醒开机模式支持
    }

    void reboot();

    int exeCommand(String cmd);//命令行命令

    int systemBootDuration();//开机时长

    //待机
    boolean toStandby();

    void invokeKey(int keyCode); //直接invoke key指令

    //虚拟按键
    void invokeSelsaRixKey(int keyCode);

    boolean isSingleKeyEnable();

    boolean isInAudioOnlyMode();

    boolean isSupportLogControl();

    void setLogControlSwitcher(LOG_CONTROL_MODE_ENUM mode);

    String getLogControlSwitcher();

    void setProperty(String key, String value);

    /**
     * Each property getter takes the key first and a fallback second. Parameter names do not bind
     * callers, who pass arguments by position.
     */
    String getProperty(String key, String defvalue);

    String getSystemSessionId();

    @Deprecated
    String getActiveId();

    int getPropertyInt(String prop_active_id, int defaultValue);

    boolean getPropertyBoolean(String prop_game_mode, boolean defaultValue);

    long getPropertyLong(String prop_local_key, long defaultValue);

    /**
     * Timed backlight and timed scene each pair with a clean method, and both report an int
     * status.
     */
    int setShortTimeBl(int time, int duration);

    int cleanShortTimeBl();

    int notifyMediaScene(int scene);

    boolean setContentSceneMode(int scene);

    int setShortTimeScene(String defName, int duration);

    int cleanShortTimeScene();

    int getStandbyAIState();

    /**
     * Set, get and clear act on one boot setting carried as an Intent.
     */
    void setPlatformModelBootSetting(Intent intent);

    Intent getPlatformModelBootSetting();

    void clearPlatformModelBootSetting();

    Intent getPlatformDefaultHomedSetting();

    /**
     * Registration and unregistration both take an int event value.
     */
    void regPowerTimeEvent(int eventType);

    void unRegPowerTimeEvent(int eventType);

    int getStreamType();

    String getSkyTypeForDisplay();

    int getVideoPlayState();

    boolean isBootStartHomePage();

    boolean setBootSourceHome(boolean enable, String sourcePkgName);

    boolean isBootStartSource();

    String getLastBuildVersion();

    String getLastSystemVersion();

    long getAppVersionCode();

    String getOtaSavePath();

    /**
     * The screenshot arrives through IScreenshotListener, not through a return value.
     */
    void screenShot(int width, int height, IScreenshotListener iScreenshotListener);

    void touch(float[] xs, float[] ys, int eventType);

    /**
     * touchDown and touchUp take no coordinates, unlike touch.
     */
    void touchDown();

    void touchUp();

    void killCurrentRunningPackage(Context context, String packageName);

    boolean isSupportRgbQuickPanel();

    void setAudioOnlyMode(boolean mode);

    boolean isSupportSetAudioOnlyMode();

    boolean isSupportOneKeyDirect();

    void setAIScreenMode(boolean enable);

    void setBluetooth(boolean isOpen);

    int getBacklightRangeMax();

    int getBrightness();

    void setBrightness(int value);

    boolean getEnvironmentLight();

    void setEnvironmentLight(boolean enable);

    boolean isSupportEnvironmentLight();

    boolean isFeatureSupport(CC_FEATURE_PARAM sslz_yun);

    List<CCUsageStats> getCCUsageStats(long maxCount, long timeStart);

    boolean isSupportHDR(int hdr_type);

    boolean isDecoderAvailable();

    boolean isSupportSportMode();

    boolean isSupportCareMode();

    boolean getNewEyeProtectMode();

    boolean isSupportNewEyeProtect();

    void setNewEyeProtectMode(boolean close);

    void setPowerSavingMode(boolean enable);

    boolean getPowerSavingMode();

    void setChildDistanceRemind(boolean closed);

    boolean getChildDistanceRemindStatus();

    boolean isSupportDistanceRemind();

    void setVoiceLogoControl(int showLogoMode, int voiceLogoMode);

    /**
     * Each launch method has a support check, and launchLocalMedia and launchTaskManager also
     * return a boolean result.
     */
    boolean isSupportLaunchLocalMedia();

    boolean launchLocalMedia();

    boolean isSupportLaunchTaskManager();

    boolean launchTaskManager();

    boolean isSupportLaunchAirplay();

    void launchAirplay();

    boolean isSupportLaunchAboutNative();

    void launchAboutNative();

    boolean isSupportTvmanager();

    boolean isSupportLaunchUsuallySetting();

    void launchUsuallySetting();

    boolean isSupportTvPie();

    boolean clearStack();

    /**
     * Takes a SALWallpaperEnumColorTemperature constant despite the parameter name, which is only
     * a label.
     */
    void setWallpaperColorTemperature(SALWallpaperEnumColorTemperature eTvColorTemperatureLss0);

    String getWallpaperColorTemperature();

    void setWallpaperModeActive(boolean mode);

    void startSystemModeSetting();

    boolean getWallpaperMode();

    /**
     * Returns an int array whose layout is left to the implementation.
     */
    int[] getEMMCLifeStatus();

    boolean isEMMCUnhealthy();

    boolean isEMMCException();

    boolean setSleepTimerData(int time);

    int getSleepTimerData();

    void unRegisterKeepAliveServiceByAction(String action);

    /**
     * The two overloads differ only in the type of the third argument, boolean or int, and the
     * compiler picks one from the argument's static type.
     */
    void registerKeepAliveServiceByAction(String packagename, String action, boolean bootOnly);

    void registerKeepAliveServiceByAction(String packagename, String action, int bootOnly);

    boolean deleteFile(String packagename);

    /**
     * Reports through ICopyFileListener and also returns a boolean.
     */
    boolean copyFile(String source, String packagename, ICopyFileListener iCopyListener);

    boolean powerOffPageFinish();

    boolean isSupportHealthEyeMode();

    void setHealthEyeMode(EYE_TIME_SWITCH status);

    String getHealthEyeMode();

    boolean isSupportDESelfStarting();

    /**
     * Support, state and version accessors for the privacy policy. setPrivacyPolicyVersion returns
     * whether the version was accepted.
     */
    boolean isSupportPrivacyPolicy();

    boolean getPrivacyPolicyState();

    String getPrivacyPolicyVersion();

    boolean setPrivacyPolicyVersion(String cfgVersion);

    String getUninstallableSysPkgWhitelistPath();

    String getPrivacyServicesJsonUrl();

    String getPrivacyServicesWebUrl();

    String getCurrentTemperatureColor();

    /**
     * Takes a String code, separate from the wallpaper color temperature enum above.
     */
    boolean setTemperatureColor(String currValue);

    List<String> getTemperatureColorList();

    void setWallpaperModeAutoSleepTime(int time);

    int getWallpaperModeAutoSleepTime();

    boolean notifyToSystemService(String str);

    ComponentName getHomePackageName();

    void setDeviceName(String result);

    String getDeviceName();

    /**
     * Registers the callback that receives device name changes.
     */
    void setDeviceNameListener(SystemDeviceNameListener listener);

    boolean getSportMode();

    boolean setSportMode(boolean enable);

    void deleteDataLog();

    /**
     * A single abstract method makes this a functional interface, so a lambda can be passed to
     * setDeviceNameListener.
     */
    interface SystemDeviceNameListener {
        void onDeviceNameChanged(String deviceName);
    }

}

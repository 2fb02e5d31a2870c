// Stand-in for the vendor TV system SDK (not served): the system service of a TV. This stand-in is
// a TV that supports none of the optional features: switches keep what they are set to in memory,
// queries answer "not supported" or empty, and Wi-Fi has no networks.
package com.elraro.system.api;

import android.content.Context;
import android.content.Intent;

import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.system.callback.e_2;
import com.elraro.system.define.SkyConfigDefs;

import java.util.Collections;

public class TCSystemApi {
    private static TCSystemApi instance;

    private String virtualSkyType = "";
    private Intent platformModelBootSetting;
    private int logControlSwitcher;
    private boolean powerSavingMode;
    private boolean environmentLight;
    private int sleepTimerData;
    private SkyConfigDefs.SKY_CFG_TV_HEALTH_EYE_MODE_ACTION_ENUM healthEyeMode = SkyConfigDefs.SKY_CFG_TV_HEALTH_EYE_MODE_ACTION_ENUM.HEALTH_EYE_ACTION_OFF;
    private boolean childDistanceRemind;
    private boolean wallpaperModeActive;
    private boolean newEyeProtectMode;
    private SkyConfigDefs.TCWallpaperEnumColorTemperature wallpaperColorTemperature = SkyConfigDefs.TCWallpaperEnumColorTemperature.E_TV_COLOR_TEMPERATURE_LSS0;

    public TCSystemApi(Context context) {
    }

    public static synchronized TCSystemApi getInstance(Context context) {
        if (instance == null) {
            instance = new TCSystemApi(context);
        }
        return instance;
    }

    public boolean configWifiByDHCPNotHiddenSSID(SkyWifiAPItem item) {
        return false;
    }

    public boolean configWifiByStaticNotHiddenSSID(SkyWifiAPStaticItem item) {
        return false;
    }

    public SkyWifiAPItem getWifiInfo() {
        return null;
    }

    public void startWifiScan(e_2 callback) {
        if (callback != null) {
            callback.onWifiScanned(Collections.<SkyWifiAPItem>emptyList());
        }
    }

    public String getVirtualSkyType() {
        return virtualSkyType;
    }

    public boolean setVirtualSkyType(String type) {
        virtualSkyType = type;
        return true;
    }

    public boolean isSupportChangeLicensor() {
        return false;
    }

    public boolean setDevMacAddress(String dev) {
        return false;
    }

    public boolean getAIStandbyOnOff() {
        return false;
    }

    public void startSoundSetting() {
    }

    public void startPictureSetting() {
    }

    public Intent getPlatformModelBootSetting() {
        return platformModelBootSetting;
    }

    public void setPlatformModelBootSetting(Intent intent) {
        platformModelBootSetting = intent;
    }

    public void clearPlatformModelBootSetting() {
        platformModelBootSetting = null;
    }

    public String getLastBuildVersion() {
        return "";
    }

    public String getLastSystemVersion() {
        return "";
    }

    public boolean isSupportHDR(int hdrMode) {
        return false;
    }

    public boolean isSupportLogControl() {
        return false;
    }

    public String getLogControlSwitcher() {
        return String.valueOf(logControlSwitcher);
    }

    public void setLogControlSwitcher(int mode) {
        logControlSwitcher = mode;
    }

    public void deleteDataLog() {
    }

    public boolean notifyToSystemService(String pkg) {
        return false;
    }

    public int notifyMediaScene(int scene) {
        return -1;
    }

    public int[] getEMMCLife() {
        return new int[0];
    }

    public void startSystemModeSetting() {
    }

    public boolean getPowerSavingMode() {
        return powerSavingMode;
    }

    public void setPowerSavingMode(boolean mode) {
        powerSavingMode = mode;
    }

    public boolean isFeatureSupport(String feature) {
        return false;
    }

    public boolean isDecoderAvailable() {
        return false;
    }

    public String getSkyTypeForDisplay() {
        return "";
    }

    public boolean isSupportEnvironmentLight() {
        return false;
    }

    public void setEnvironmentLight(boolean enable) {
        environmentLight = enable;
    }

    public boolean getEnvironmentLight() {
        return environmentLight;
    }

    public boolean setSleepTimerData(int data) {
        sleepTimerData = data;
        return true;
    }

    public int getSleepTimerData() {
        return sleepTimerData;
    }

    public void setHealthEyeMode(SkyConfigDefs.SKY_CFG_TV_HEALTH_EYE_MODE_ACTION_ENUM mode) {
        healthEyeMode = mode;
    }

    public SkyConfigDefs.SKY_CFG_TV_HEALTH_EYE_MODE_ACTION_ENUM getHealthEyeMode() {
        return healthEyeMode;
    }

    public boolean isSupportHealthEyeMode() {
        return false;
    }

    public int setShortTimeBl(int type, int time) {
        return -1;
    }

    public int setShortTimeScene(String packageName, int enable) {
        return -1;
    }

    public int cleanShortTimeScene() {
        return -1;
    }

    public int cleanShortTimeBl() {
        return -1;
    }

    public int systemBootDuration() {
        return 0;
    }

    public boolean isSupportRgbQuickPanel() {
        return false;
    }

    public boolean getChildDistanceRemindStatus() {
        return childDistanceRemind;
    }

    public void setChildDistanceRemind(Context context, boolean state) {
        childDistanceRemind = state;
    }

    public boolean getWisaMode() {
        return wallpaperModeActive;
    }

    public void setWallpaperModeActive(boolean state) {
        wallpaperModeActive = state;
    }

    public boolean getIsSupportEyeProtect() {
        return false;
    }

    public void setNewEyeProtectMode(boolean state) {
        newEyeProtectMode = state;
    }

    public boolean getNewEyeProtectMode() {
        return newEyeProtectMode;
    }

    public boolean getIsSupportDistanceRemind(Context context) {
        return false;
    }

    public SkyConfigDefs.TCWallpaperEnumColorTemperature getWallpaperColorTemperature() {
        return wallpaperColorTemperature;
    }

    public void setWallpaperColorTemperature(SkyConfigDefs.TCWallpaperEnumColorTemperature temperature) {
        wallpaperColorTemperature = temperature;
    }

    public void registerKeepLiveApp(String packageName, String action, int type) {
    }

    public void unregisterKeepLiveApp(String packageName) {
    }

    public boolean setChannel(String channel) {
        return false;
    }

    public boolean setPlaybackPos(String displayName, long pos) {
        return false;
    }
    // System client calls of the newer platform (volume, network, standby, device name).

    /** Chip name of this device; the stand-in reports none. */
    public static final String CHIP = "";

    private boolean mute;
    private int volume;
    private boolean audioOnlyMode;
    private boolean aiScreenMode;
    private String tvName = "";

    /** The stand-in is not the newer platform. */
    public static boolean isNewPlatform() {
        return false;
    }

    /** Stored settings by key; the stand-in stores none. */
    public static com.elraro.system.data.TCSetData getSetData(String key) {
        return null;
    }

    public void setMuteNoUI(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public com.elraro.net.data.SkyIpInfo getIpInfo() {
        return null;
    }

    public String getNetType() {
        return null;
    }

    public boolean connectNetwork() {
        return false;
    }

    public int getSaveScreenTime() {
        return 0;
    }

    public String getSystemSessionId() {
        return "";
    }

    /** There is no screen to capture: the callback is not called. */
    public void getScreenshotWithUI(int width, int height, com.elraro.system.callback.ScreenShotCallback callback) {
    }

    public boolean isSupportScreenshot() {
        return false;
    }

    public void regPowerTimeEvent(com.elraro.system.data.PowerTimeEvent event) {
    }

    public void unRegPowerTimeEvent(com.elraro.system.data.PowerTimeEvent event) {
    }

    public void startStandby() {
    }

    public void adServiceSetStandby() {
    }

    public int getStandbyAIState() {
        return 0;
    }

    public void setAIScreenMode(boolean status) {
        aiScreenMode = status;
    }

    public boolean isInAudioOnlyMode() {
        return audioOnlyMode;
    }

    public void setAudioOnlyMode(boolean enable) {
        audioOnlyMode = enable;
    }

    public String getTVName() {
        return tvName;
    }

    public void setTVName(String name) {
        tvName = name;
    }

    public String getActiveId() {
        return "";
    }
}

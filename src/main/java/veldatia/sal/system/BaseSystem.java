/*
 * Supplies a default implementation of every ISystem operation that does no device work: each
 * method except setDeviceNameListener throws SalNotImplementException. A subclass can override
 * only the operations its platform provides, and calls to any method it leaves alone fail at
 * runtime instead of returning a made-up value. The class has no fields or shared state, so
 * methods can be overridden independently and called in any order. setDeviceNameListener returns
 * without doing anything, so registering a listener on this base never fails but never leads to a
 * callback from this class.
 */
package veldatia.sal.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

/**
 * The class is concrete and has no abstract members, so it can be instantiated directly, and then
 * every query below throws. Because no method declares a throws clause, SalNotImplementException
 * must be unchecked, and callers are not forced to catch it.
 */
public class BaseSystem implements ISystem {

    /**
     * Reboot system
     *
     **/
    @Override
    public void reboot() {
        // No reboot is attempted before the throw, so the device state is left unchanged.
        throw new SalNotImplementException();
    }

    /**
     * execute system shell command
     *
     **/
    @Override
    public int exeCommand(String command) {
        // The command string is not read or run, and no exit status is produced, so a subclass
        // that reports a status must override this.
        throw new SalNotImplementException();
    }

    /**
     * 获取从开机开始到现在的时间
     *
     **/
    @Override
    public int systemBootDuration() {
        // Throwing here, rather than returning 0, keeps a caller from mistaking the missing
        // implementation for a zero boot duration.
        throw new SalNotImplementException();
    }

    /**
     * 调用系统待机接口
     *
     **/
    @Override
    public boolean toStandby() {
        // Throws rather than returning false, so "standby refused" and "not available on this
        // platform" stay distinguishable.
        throw new SalNotImplementException();
    }

    /**
     * invoke keycode operation
     *
     **/
    @Override
    public void invokeKey(int keyCode) {
        // keyCode is not checked, so any value, including negative ones, reaches the same throw.
        throw new SalNotImplementException();
    }

    /**
     * invoke keycode operation
     *
     **/
    @Override
    public void invokeSelsaRixKey(int keyCode) {
        // Separate from invokeKey, so a subclass can override either key path alone and leave the
        // other throwing.
        throw new SalNotImplementException();
    }

    /**
     * 判断系统单键功能是否打开
     *
     **/
    @Override
    public boolean isSingleKeyEnable() {
        throw new SalNotImplementException();
    }

    /**
     * 判断是否处于纯音频模式
     *
     **/
    @Override
    public boolean isInAudioOnlyMode() {
        // A subclass that overrides setAudioOnlyMode usually needs this getter too, otherwise the
        // state can be set but not read back.
        throw new SalNotImplementException();
    }

    /**
     * 判断是否支持系统的debugging/logcat控制
     *
     **/
    @Override
    public boolean isSupportLogControl() {
        throw new SalNotImplementException();
    }

    /**
     * 设置系统的debugging/logcat
     *
     **/
    @Override
    public void setLogControlSwitcher(LOG_CONTROL_MODE_ENUM mode) {
        // mode is not dereferenced, so null reaches the throw without a NullPointerException.
        throw new SalNotImplementException();
    }

    /**
     * 获得系统是否开启logcat权限
     *
     **/
    @Override
    public String getLogControlSwitcher() {
        // Returns a String while the matching setter takes LOG_CONTROL_MODE_ENUM, so an override
        // decides the text form of each mode.
        throw new SalNotImplementException();
    }

    /**
     * 设置系统属性
     *
     **/
    @Override
    public void setProperty(String key, String value) {
        // Neither key nor value is read, so null or empty arguments behave the same as valid ones.
        throw new SalNotImplementException();
    }

    /**
     * 获得系统属性
     *
     **/
    @Override
    public String getProperty(String key, String defaultValue) {
        // defaultValue is not used as a fallback here: the exception is thrown even when a default
        // is supplied.
        throw new SalNotImplementException();
    }

    /**
     * 获取系统的会话ID
     *
     **/
    @Override
    public String getSystemSessionId() {
        throw new SalNotImplementException();
    }

    /**
     * 获取活动ID
     *
     **/
    @Override
    public String getActiveId() {
        // ISystem marks getActiveId as deprecated, but this default still throws like the others.
        throw new SalNotImplementException();
    }

    /**
     * 获取整数
     *
     **/
    @Override
    public int getPropertyInt(String key, int defaultValue) {
        // As with getProperty, the int default is ignored, so a missing property and a missing
        // implementation never both yield defaultValue.
        throw new SalNotImplementException();
    }

    /**
     * 获取布尔数
     *
     **/
    @Override
    public boolean getPropertyBoolean(String key, boolean defaultValue) {
        // The boolean default is ignored, and the exception is thrown whatever value is passed.
        throw new SalNotImplementException();
    }

    /**
     * 获取长整型
     *
     **/
    @Override
    public long getPropertyLong(String key, long defaultValue) {
        // The long default is ignored, and the exception is thrown whatever value is passed.
        throw new SalNotImplementException();
    }

    /**
     * 设置时间用于定时调整背光
     *
     **/
    @Override
    public int setShortTimeBl(int bl, int time) {
        // Java binds arguments by position, so bl receives what ISystem calls time and time
        // receives what it calls duration.
        throw new SalNotImplementException();
    }

    /**
     * 清除时间用于定时调整背光
     *
     **/
    @Override
    public int cleanShortTimeBl() {
        // Clearing throws even if nothing was set, since no timer state is kept here.
        throw new SalNotImplementException();
    }

    /**
     * 通知系统媒体场景
     *
     **/
    @Override
    public int notifyMediaScene(int scene) {
        throw new SalNotImplementException();
    }

    /**
     * 设置内容场景模式
     *
     **/
    @Override
    public boolean setContentSceneMode(int scene) {
        throw new SalNotImplementException();
    }

    /**
     * 设置时间用于定时调整场景
     *
     **/
    @Override
    public int setShortTimeScene(String scene, int time) {
        // By position, scene receives the interface's defName and time its duration.
        throw new SalNotImplementException();
    }

    /**
     * 清除定时场景设置
     *
     **/
    @Override
    public int cleanShortTimeScene() {
        throw new SalNotImplementException();
    }

    /**
     * 待机的情况下返回模式
     *
     **/
    @Override
    public int getStandbyAIState() {
        throw new SalNotImplementException();
    }

    /**
     * 设置开机平台模式
     *
     **/
    @Override
    public void setPlatformModelBootSetting(Intent intent) {
        // The intent is not stored, so getPlatformModelBootSetting cannot return it even if only
        // the getter is overridden.
        throw new SalNotImplementException();
    }

    /**
     * 获取开机平台模式设置
     *
     **/
    @Override
    public Intent getPlatformModelBootSetting() {
        throw new SalNotImplementException();
    }

    /**
     * 清除开机平台模式设置
     *
     **/
    @Override
    public void clearPlatformModelBootSetting() {
        throw new SalNotImplementException();
    }

    /**
     * 获取平台默认主页设置
     *
     **/
    @Override
    public Intent getPlatformDefaultHomedSetting() {
        // No fallback Intent is built, so a caller gets the exception rather than null.
        throw new SalNotImplementException();
    }

    /**
     * 该方法用于上报电源按键的长按和短按事件给调用者
     *
     **/
    @Override
    public void regPowerTimeEvent(int eventTime) {
        // The parameter is named eventTime here and eventType in ISystem; only its position
        // matters to callers.
        throw new SalNotImplementException();
    }

    /**
     * 取消上报电源按键的长按和短按事件给调用者
     *
     **/
    @Override
    public void unRegPowerTimeEvent(int type) {
        // Unregistering throws even when nothing was registered, since this class keeps no
        // registrations.
        throw new SalNotImplementException();
    }

    /**
     * 获取流类型
     *
     **/
    @Override
    public int getStreamType() {
        throw new SalNotImplementException();
    }

    /**
     * 获取用于显示的机型
     *
     **/
    @Override
    public String getSkyTypeForDisplay() {
        throw new SalNotImplementException();
    }

    /**
     * 返回视频播放状态
     *
     **/
    @Override
    public int getVideoPlayState() {
        throw new SalNotImplementException();
    }

    /**
     * 获取设置是否启动器开机进入
     *
     **/
    @Override
    public boolean isBootStartHomePage() {
        throw new SalNotImplementException();
    }

    /**
     * 设置是启动源进入
     *
     **/
    @Override
    public boolean setBootSourceHome(boolean value, String sourcePkgName) {
        // Positionally, value is the interface's enable flag; sourcePkgName is not read.
        throw new SalNotImplementException();
    }

    /**
     * 获取是否开机进入信号源
     *
     **/
    @Override
    public boolean isBootStartSource() {
        throw new SalNotImplementException();
    }

    /**
     * 获取上次构建版本
     *
     **/
    @Override
    public String getLastBuildVersion() {
        throw new SalNotImplementException();
    }

    /**
     * 获得系统上次升级成功的版本号
     *
     **/
    @Override
    public String getLastSystemVersion() {
        throw new SalNotImplementException();
    }

    /**
     * 获取应用版本号
     *
     **/
    @Override
    public long getAppVersionCode() {
        throw new SalNotImplementException();
    }

    /**
     * 获得ota升级包的路径
     *
     **/
    @Override
    public String getOtaSavePath() {
        throw new SalNotImplementException();
    }

    /**
     * 屏幕截图
     *
     * @param width  截图期望的宽度
     * @param height 截图期望的高度
     * @param l      截图结果回调
     **/
    @Override
    public void screenShot(int width, int height, IScreenshotListener l) {
        // The listener l is never called, so a caller waiting for a screenshot callback gets only
        // this exception.
        throw new SalNotImplementException();
    }

    /**
     * 设置触摸事件的状态
     *
     * @param x Array of x-coordinate values, in pixels
     * @param y Array of y-coordinate values, in pixels
     **/
    @Override
    public void touch(float[] x, float[] y, int eventType) {
        // Neither array is read, so null arrays or arrays of different lengths cause no error
        // before the throw.
        throw new SalNotImplementException();
    }

    /**
     * 设置触摸事件的状态
     *
     **/
    @Override
    public void touchDown() {
        // touchDown and touchUp throw independently, so overriding one leaves the other failing.
        throw new SalNotImplementException();
    }

    /**
     * 设置触摸事件的状态
     *
     **/
    @Override
    public void touchUp() {
        throw new SalNotImplementException();
    }

    /**
     * 结束当前运行的应用
     *
     **/
    @Override
    public void killCurrentRunningPackage(Context context, String packagename) {
        // The context and package name are not used; nothing is stopped.
        throw new SalNotImplementException();
    }

    /**
     * 是否支持RGB快捷面板
     *
     **/
    @Override
    public boolean isSupportRgbQuickPanel() {
        throw new SalNotImplementException();
    }

    /**
     * 设置是否进入音频模式模式
     *
     **/
    @Override
    public void setAudioOnlyMode(boolean enable) {
        // enable corresponds to the interface's mode parameter by position.
        throw new SalNotImplementException();
    }

    /**
     * 是否支持设置纯音频模式
     *
     **/
    @Override
    public boolean isSupportSetAudioOnlyMode() {
        // Support checks throw instead of returning false, so a caller that probes support first
        // gets the exception at the probe.
        throw new SalNotImplementException();
    }

    /**
     * 否支持一键直降功能
     *
     **/
    @Override
    public boolean isSupportOneKeyDirect() {
        throw new SalNotImplementException();
    }

    /**
     * AI屏模式
     *
     **/
    @Override
    public void setAIScreenMode(boolean active) {
        throw new SalNotImplementException();
    }

    @Override
    public void setBluetooth(boolean enable) {
        // Neither value of enable changes Bluetooth state here.
        throw new SalNotImplementException();
    }

    /**
     * 获取背景光设置的极限值
     *
     **/
    @Override
    public int getBacklightRangeMax() {
        // No maximum is reported, so callers cannot scale setBrightness values against this base.
        throw new SalNotImplementException();
    }

    /**
     * 获取背景光设置的值
     *
     **/
    @Override
    public int getBrightness() {
        throw new SalNotImplementException();
    }

    /**
     * 设置背景光的值
     *
     **/
    @Override
    public void setBrightness(int brightness) {
        // brightness is not range-checked before the throw.
        throw new SalNotImplementException();
    }

    /**
     * 判断系统环境光功能设置状态
     *
     **/
    @Override
    public boolean getEnvironmentLight() {
        throw new SalNotImplementException();
    }

    /**
     * 设置环境光功能开关
     *
     **/
    @Override
    public void setEnvironmentLight(boolean flag) {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持查询环境光的功能
     *
     **/
    @Override
    public boolean isSupportEnvironmentLight() {
        throw new SalNotImplementException();
    }

    /**
     * 判断该主板是否支持指定功能。
     *
     * @return true值表示支持
     **/
    @Override
    public boolean isFeatureSupport(CC_FEATURE_PARAM feature) {
        // Any feature value, including null, reaches this throw, so no CC_FEATURE_PARAM is
        // reported as supported or unsupported.
        throw new SalNotImplementException();
    }

    /**
     * 获取大数据使用统计
     *
     **/
    @Override
    public List<CCUsageStats> getCCUsageStats(long maxNum, long end) {
        // No list is returned, not even an empty one, so callers cannot tell "no records" from
        // "not implemented" by size.
        throw new SalNotImplementException();
    }

    /**
     * 检查机器支持的hdr
     *
     **/
    @Override
    public boolean isSupportHDR(int hdr_type) {
        // hdr_type is not examined, so every HDR type gets the same exception.
        throw new SalNotImplementException();
    }

    /**
     * 判断解码器是否可用
     *
     **/
    @Override
    public boolean isDecoderAvailable() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持运动模式
     *
     **/
    @Override
    public boolean isSupportSportMode() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持关怀模式
     *
     **/
    @Override
    public boolean isSupportCareMode() {
        throw new SalNotImplementException();
    }

    /**
     * 获取护眼模式状态
     *
     **/
    @Override
    public boolean getNewEyeProtectMode() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持护眼模式
     *
     **/
    @Override
    public boolean isSupportNewEyeProtect() {
        throw new SalNotImplementException();
    }

    /**
     * 设置护眼模式
     *
     **/
    @Override
    public void setNewEyeProtectMode(boolean mode) {
        // mode corresponds to the interface's close parameter; its meaning is left to the
        // override.
        throw new SalNotImplementException();
    }

    @Override
    public void setPowerSavingMode(boolean powerSavingMode) {
        throw new SalNotImplementException();
    }

    /**
     * 是否是节能模式
     *
     **/
    @Override
    public boolean getPowerSavingMode() {
        throw new SalNotImplementException();
    }

    /**
     * 提醒
     *
     **/
    @Override
    public void setChildDistanceRemind(boolean flag) {
        // flag corresponds to the interface's closed parameter by position.
        throw new SalNotImplementException();
    }

    /**
     * 提醒
     *
     **/
    @Override
    public boolean getChildDistanceRemindStatus() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持距离提醒
     *
     **/
    @Override
    public boolean isSupportDistanceRemind() {
        throw new SalNotImplementException();
    }

    /**
     * 设置语音logo显示控制
     *
     **/
    @Override
    public void setVoiceLogoControl(int enable, int voiceType) {
        // By position, enable is the interface's showLogoMode and voiceType its voiceLogoMode.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchLocalMedia() {
        // Support check and launchLocalMedia below both throw, so overriding only the launch still
        // leaves this check failing.
        throw new SalNotImplementException();
    }

    @Override
    public boolean launchLocalMedia() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持运行任务管理
     *
     **/
    @Override
    public boolean isSupportLaunchTaskManager() {
        throw new SalNotImplementException();
    }

    /**
     * 启动任务管理
     *
     **/
    @Override
    public boolean launchTaskManager() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持跳转到airplay界面
     *
     **/
    @Override
    public boolean isSupportLaunchAirplay() {
        // A caller that checks this before launchAirplay receives the exception at the check.
        throw new SalNotImplementException();
    }

    /**
     * 跳转到airplay界面
     *
     **/
    @Override
    public void launchAirplay() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持跳转到关于本机
     *
     **/
    @Override
    public boolean isSupportLaunchAboutNative() {
        throw new SalNotImplementException();
    }

    @Override
    public void launchAboutNative() {
        // Pairs with isSupportLaunchAboutNative, which also throws by default.
        throw new SalNotImplementException();
    }

    /**
     * 是否支持tv管家
     *
     **/
    @Override
    public boolean isSupportTvmanager() {
        throw new SalNotImplementException();
    }

    /**
     * 是否支持跳转到常用设置
     *
     **/
    @Override
    public boolean isSupportLaunchUsuallySetting() {
        throw new SalNotImplementException();
    }

    @Override
    public void launchUsuallySetting() {
        // Pairs with isSupportLaunchUsuallySetting, which also throws by default.
        throw new SalNotImplementException();
    }

    /**
     * 是否支持TVPIE
     *
     **/
    @Override
    public boolean isSupportTvPie() {
        throw new SalNotImplementException();
    }

    /**
     * 清除任务栈
     *
     **/
    @Override
    public boolean clearStack() {
        // Returns no result, so a caller cannot read a false here as a failed clear.
        throw new SalNotImplementException();
    }

    /**
     * 设置色温
     *
     **/
    @Override
    public void setWallpaperColorTemperature(SALWallpaperEnumColorTemperature filter) {
        // The chosen enum constant is not stored, so getWallpaperColorTemperature has nothing to
        // return.
        throw new SalNotImplementException();
    }

    /**
     * 获取色温
     *
     **/
    @Override
    public String getWallpaperColorTemperature() {
        throw new SalNotImplementException();
    }

    /**
     * 设置壁纸模式开启
     *
     **/
    @Override
    public void setWallpaperModeActive(boolean enable) {
        throw new SalNotImplementException();
    }

    /**
     * 启动系统模式设置
     *
     **/
    @Override
    public void startSystemModeSetting() {
        throw new SalNotImplementException();
    }

    /**
     * 获取壁纸模式状态
     *
     **/
    @Override
    public boolean getWallpaperMode() {
        throw new SalNotImplementException();
    }

    /**
     * 获取EMMC寿命状态。
     *
     **/
    @Override
    public int[] getEMMCLifeStatus() {
        // No array is allocated, so callers do not get a null or empty array either.
        throw new SalNotImplementException();
    }

    /**
     * 判断emmc是否属于非健康状态
     *
     **/
    @Override
    public boolean isEMMCUnhealthy() {
        throw new SalNotImplementException();
    }

    /**
     * 判断emmc是否属于错误状态
     *
     **/
    @Override
    public boolean isEMMCException() {
        throw new SalNotImplementException();
    }

    /**
     * 设置休眠的时间
     *
     **/
    @Override
    public boolean setSleepTimerData(int timeInSecond) {
        // timeInSecond is not validated, so zero or negative values throw the same way.
        throw new SalNotImplementException();
    }

    /**
     * 获取时间
     *
     **/
    @Override
    public int getSleepTimerData() {
        throw new SalNotImplementException();
    }

    @Override
    public void unRegisterKeepAliveServiceByAction(String action) {
        // Unregistering an action that was never registered throws, since no registry exists here.
        throw new SalNotImplementException();
    }

    @Override
    public void registerKeepAliveServiceByAction(String pkg, String action, boolean status) {
        // status corresponds to ISystem's bootOnly flag; this is the boolean overload of the int
        // version further down.
        throw new SalNotImplementException();
    }

    @Override
    public boolean deleteFile(String url) {
        // The string is not opened or parsed, whatever form it takes.
        throw new SalNotImplementException();
    }

    @Override
    public boolean copyFile(String from, String to, ICopyFileListener l) {
        // The copy listener is never called, so a caller waiting on progress gets only this
        // exception.
        throw new SalNotImplementException();
    }

    @Override
    public boolean powerOffPageFinish() {
        throw new SalNotImplementException();
    }


    /**
     * 是否支持健康用眼模式
     *
     **/
    @Override
    public boolean isSupportHealthEyeMode() {
        // Throws rather than returning false, so a missing override is not mistaken for "health
        // eye mode unsupported".
        throw new SalNotImplementException();
    }

    /**
     * 开关护眼模式
     *
     **/
    @Override
    public void setHealthEyeMode(EYE_TIME_SWITCH action) {
        // action is one of the three EYE_TIME_SWITCH constants or null; none of them is examined.
        throw new SalNotImplementException();
    }

    /**
     * 健康用眼模式专用
     *
     **/
    @Override
    public String getHealthEyeMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportDESelfStarting() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportPrivacyPolicy() {
        // The privacy policy getters and setter below all throw, so an override must cover the
        // whole group for a consistent state.
        throw new SalNotImplementException();
    }

    @Override
    public boolean getPrivacyPolicyState() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPrivacyPolicyVersion() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setPrivacyPolicyVersion(String version) {
        // The version string is not stored, so a later getPrivacyPolicyVersion still throws.
        throw new SalNotImplementException();
    }

    @Override
    public String getUninstallableSysPkgWhitelistPath() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPrivacyServicesJsonUrl() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPrivacyServicesWebUrl() {
        throw new SalNotImplementException();
    }

    @Override
    public String getCurrentTemperatureColor() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setTemperatureColor(String code) {
        // code is not checked against getTemperatureColorList, which also throws.
        throw new SalNotImplementException();
    }

    @Override
    public List<String> getTemperatureColorList() {
        throw new SalNotImplementException();
    }

    @Override
    public void setWallpaperModeAutoSleepTime(int time) {
        // time is not stored, so getWallpaperModeAutoSleepTime cannot echo it.
        throw new SalNotImplementException();
    }

    @Override
    public int getWallpaperModeAutoSleepTime() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean notifyToSystemService(String msg) {
        // msg is not delivered anywhere.
        throw new SalNotImplementException();
    }

    @Override
    public void setDeviceName(String name) {
        // The name is not kept, and no listener is told about it.
        throw new SalNotImplementException();
    }

    @Override
    public String getDeviceName() {
        throw new SalNotImplementException();
    }

    /**
     * Unlike every other method here, the body is empty: the listener is neither stored nor
     * called, and null is accepted without error.
     */
    @Override
    public void setDeviceNameListener(SystemDeviceNameListener listener) {

    }

    @Override
    public boolean getSportMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setSportMode(boolean enable) {
        // enable is not stored, so getSportMode does not reflect it.
        throw new SalNotImplementException();
    }

    @Override
    public void deleteDataLog() {
        throw new SalNotImplementException();
    }

    @Override
    public ComponentName getHomePackageName() {
        // No ComponentName is built, so callers get the exception rather than a null component.
        throw new SalNotImplementException();
    }

    /**
     * Overload resolution picks this version for an int third argument and the boolean version for
     * a boolean.
     */
    @Override
    public void registerKeepAliveServiceByAction(String pkg, String action, int type) {
        throw new SalNotImplementException();
    }
}

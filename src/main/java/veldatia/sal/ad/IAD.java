package veldatia.sal.ad;

import android.content.Context;

import veldatia.sal.IModule;

/**
 * Contract for boot-screen ad behaviour. Results of type String, such as paths, play type and
 * flags, have no null or empty rule fixed at this level.
 */
public interface IAD extends IModule {

    /**
     *toCheckDeviceSupportDrawUiFromDev
     */
    boolean isDeviceSupportDrawUI();

    /**
     * 检测设备是否支持开屏图片广告
     *
     * @return true:支持
     * false:不支持
     */
    boolean isSupportImageAd();

    /**
     * 检测设备是否支持开屏视频广告
     *
     * @return true:支持
     * false:不支持
     */
    boolean isSupportVideoAd();

    /**
     * 检测设备是否支持关机广告
     *
     * @return true:支持
     * false:不支持
     */
    boolean isSupportPowerOffAd();

    /**
     * 返回开屏广告时长
     */
    int getBootTime();

    /**
     * 返回开屏图片广告local path
     */
    String getBootImagePath();

    /**
     * 返回开屏视频广告local path
     */
    String getBootVideoPath();

    /**
     * 返回播放广告类型，image 图片广告，video：视频广告
     */
    String getBootPlayType();

    /**
     * 检查设备是否支持跳过广告
     * @return true 支持跳过
     * false 不支持跳过
     */
    boolean isDeviceSupportSkip();

    /**
     * 检查设备开屏广告是否播放静音
     */
    boolean isBootVideoSoundClosed();

    /**
     * Paired with getWatchTime below. No order between the two calls is imposed here.
     */
    void clearWatchTime();

    /**
     * 获取开机广告播放观看时长
     */
    int getWatchTime();

    /**
     * isBootFinish and isResUpdateFinish are separate flags from isMediaBootFinish below. No link
     * between them is declared here.
     */
    boolean isBootFinish();

    boolean isResUpdateFinish();

    void onResUpdateFinish();

    /**
     * 开屏广告播放标志
     *
     * @return true：广告未播放
     * false：广告已播放
     */
    boolean isBootPlaying();

    /**
     * 清除开机广告跳过标记
     */
    void clearBootSkipFlag();

    /**
     * 开屏广告资源同步完成
     * @param isNetBootResChanged
     * true:资源有更新
     * false：无资源更新
     */
    void onBootResSyncFinish(boolean isNetBootResChanged);

    /**
     * 获取开屏广告弹窗标记位
     *
     * @return string
     */
    String getWarnFlag();

    /**
     * 清除开屏广告弹窗标记位
     */
    void clearWarnFlag();

    /**
     * 设置播放总时长
     *
     * @param bootTime 播放总时长
     */
    void saveBootTime(int bootTime);

    /**
     * Two query/command pairs: isMediaBootStart with mediaBootStart, and isMediaBootFinish with
     * mediaBootFinish.
     */
    boolean isMediaBootStart();

    boolean isMediaBootFinish();

    void mediaBootStart();

    void mediaBootFinish();

    void mediaBootSkipDetailsPage();


    /**
     * Getter and saver pairs for action and activity strings. Nothing here says what a null
     * argument to a saver means.
     */
    String getBootStartByAction();

    void saveBootStartByAction(String actionInfo);

    String getBootStartByActivity();

    void saveBootStartByActivity(String activityInfo);

    /**
     * 设备开机广告跳过中
     * @return true:跳过中
     *          false:未进行跳过动作
     */
    boolean isSkipping();

    void setDelBootByCCService(boolean isDel);

    /**
     * 获取删除开机广告之后的主页状态
     * @return true:需要启动首页
     * false:不需要启动首页界面
     */
    boolean getDelBootByCCService();

    /**
     * The meaning of support is left to implementations. BaseAD names the same argument
     * isSwitchOn.
     */
    boolean getFilterAdsSwitch(Context context, boolean support);

}

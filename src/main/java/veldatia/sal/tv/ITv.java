/*
 * Declares the TV module contract: listing and switching input sources, selecting channels, and
 * opening a source onto a Surface at a given position and size, then releasing it. It also covers
 * querying capabilities and CEC or CA card details, and registering callbacks. ITvCallback and
 * CCOnCECDevChangedListener are the interfaces through which an implementation reports source,
 * channel and device changes. No behaviour is defined here, so call order and threading depend on
 * each implementation.
 */
package veldatia.sal.tv;

import android.content.Context;
import android.view.Surface;

import java.util.List;

import veldatia.sal.IModule;

public interface ITv extends IModule {
    boolean setChannel(String tvPlayUri);

    boolean isReady();

    /**
     * This takes a single callback, while addTvCallBack and removeTvCallBack return a boolean for
     * each registration.
     */
    void setTvCallBack(ITvCallback callback);

    List<CCSourceInfo> getSourceList();

    boolean switchSource(CCSourceInfo ce_source);

    CCSourceInfo getCurrentSource();

    void switchChannel(CCChannelInfo cc_channel);

    CCSourceInfo getBootSource();

    boolean setBootSource(CCSourceInfo ce_source);

    List<CCChannelInfo> getChannelInfoList(CCSourceInfo ce_source);

    boolean addTvCallBack(ITvCallback callback);

    boolean removeTvCallBack(ITvCallback callback);

    /**
     * 打开信源
     *
     * @param ceSourceInfo 信源
     * @param channelInfo  频道
     */
    void holdSourceByCCChannelInfo(CCSourceInfo ceSourceInfo,
                                   CCChannelInfo channelInfo, Surface surface, float x, float y, float width, float height);
    /**
     * The parameters match holdSourceByCCChannelInfo, except that the channel is a CCChannel
     * rather than a CCChannelInfo.
     */
    void holdSource(CCSourceInfo ceSourceInfo, CCChannel channelInfo, Surface surface, float x, float y, float width, float height);

    boolean releaseSource(CCSourceInfo ce_source);

    String getCurSignalResolution();

    boolean isOfflineCheckSupported();

    boolean isSupportTVSourceSignalCheck();

    boolean isSupportSourceRename();

    boolean isTVForeground();

    boolean hasTv();

    boolean gotoSourceWithChannel(CCSourceInfo ce_source, CCChannelInfo ce_channel);

    void launchSignalChoose(Context context);

    boolean isSearchingChannel();

    boolean setPlaybackPos(String chnId, long pos);

    CCCECDeviceInfo getHDMICECDeviceInfo(CCSourceInfo ceCSource);

    boolean setCCCecDevChangeListener(CCOnCECDevChangedListener listener);

    CCCaCardInfo getCaCardInfo();

    boolean canSetWindowSize();

    /**
     * The result is an int rather than a boolean, and this interface does not define what its
     * values mean.
     */
    int setWindowSize(int width, int height, int offset_x, int offset_y, int timeout_second);

    interface ITvCallback {
        /**
         * source对象通知上层应用source 状态信息
         *
         * @param sourceInfo ce_SourceInfo对象
         */
        void onSkyTvSignalChanged(CCSourceInfo sourceInfo);

        void onSkyTvRestart(CCSourceInfo sourceInfo);

        void onSwitchChannelStart(CCChannel channel);

        void onSwitchChannelDone(CCChannel channel);

        void onSwitchSourceStart(CCSourceInfo sa, CCSourceInfo da);

        void onSwitchSourceDone(CCSourceInfo sa, CCSourceInfo da);

        void onSkyTvReleased(CCSourceInfo sourceInfo);

        void onSkyTvSignalFormatChanged(List<String> prop);
    }

    interface CCOnCECDevChangedListener {
        void onChange(List<CCCECDeviceInfo> devices);
    }
}

package veldatia.sal.tv;

import android.content.Context;
import android.view.Surface;
import java.util.List;
import veldatia.sal.exception.SalNotImplementException;

/**
 * Default where every call throws SalNotImplementException; a platform subclass overrides only what it supports.
 */
public class BaseTv implements ITv {
    @Override
    public boolean setChannel(String tvPlayUri) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isReady() {
        throw new SalNotImplementException();
    }

    @Override
    public void setTvCallBack(ITvCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean switchSource(CCSourceInfo ce_source) {
        throw new SalNotImplementException();
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        throw new SalNotImplementException();
    }

    @Override
    public void switchChannel(CCChannelInfo cc_channel) {
        throw new SalNotImplementException();
    }

    @Override
    public CCSourceInfo getBootSource() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setBootSource(CCSourceInfo ce_source) {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCChannelInfo> getChannelInfoList(CCSourceInfo ce_source) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean addTvCallBack(ITvCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean removeTvCallBack(ITvCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public void holdSourceByCCChannelInfo(CCSourceInfo ceSourceInfo, CCChannelInfo channelInfo, Surface surface, float x, float y, float width, float height) {
        throw new SalNotImplementException();
    }

    @Override
    public void holdSource(CCSourceInfo ceSourceInfo, CCChannel channelInfo, Surface surface, float x, float y, float width, float height) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean releaseSource(CCSourceInfo ce_source) {
        throw new SalNotImplementException();
    }

    @Override
    public String getCurSignalResolution() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isOfflineCheckSupported() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportTVSourceSignalCheck() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportSourceRename() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isTVForeground() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean hasTv() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean gotoSourceWithChannel(CCSourceInfo ce_source, CCChannelInfo ce_channel) {
        throw new SalNotImplementException();
    }

    @Override
    public void launchSignalChoose(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSearchingChannel() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setPlaybackPos(String chnId, long pos) {
        throw new SalNotImplementException();
    }

    @Override
    public CCCECDeviceInfo getHDMICECDeviceInfo(CCSourceInfo ceCSource) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setCCCecDevChangeListener(CCOnCECDevChangedListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean canSetWindowSize() {
        throw new SalNotImplementException();
    }

    @Override
    public int setWindowSize(int width, int height, int offset_x, int offset_y, int timeout_second) {
        throw new SalNotImplementException();
    }
}

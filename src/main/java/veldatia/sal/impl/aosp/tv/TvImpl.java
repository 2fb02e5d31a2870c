/*
 * Implements the TV abstraction with no TV behaviour at all. Every query reports false, null or
 * -1, and every command returns without doing anything. A caller that walks getSourceList or
 * getChannelInfoList has to handle null, because both return null here.
 */
package veldatia.sal.impl.aosp.tv;

import android.content.Context;
import android.view.Surface;

import java.util.List;

import veldatia.sal.tv.BaseTv;
import veldatia.sal.tv.CCCECDeviceInfo;
import veldatia.sal.tv.CCCaCardInfo;
import veldatia.sal.tv.CCChannel;
import veldatia.sal.tv.CCChannelInfo;
import veldatia.sal.tv.CCSourceInfo;
import veldatia.sal.tv.ITv;

public class TvImpl extends BaseTv {
    @Override
    public boolean isSupportSourceRename() {
        // Reports that no tuner is present, so callers checking this first can skip the other TV
        // calls.
        return false;
    }

    @Override
    public boolean hasTv() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void holdSourceByCCChannelInfo(CCSourceInfo sourceInfo, CCChannelInfo channelInfo, Surface surface, float x, float y, float width, float height) {

    }

    @Override
    public void holdSource(CCSourceInfo src, CCChannel destChannel, Surface surface, float x, float y, float width, float height) {

    }

    @Override
    public boolean switchSource(CCSourceInfo sourceInfo) {
        return false;
    }

    @Override
    public boolean releaseSource(CCSourceInfo sourceInfo) {
        return false;
    }

    @Override
    public void switchChannel(CCChannelInfo channelInfo) {

    }

    @Override
    public void launchSignalChoose(Context context) {

    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        // Returns null rather than an empty list, so iterating the result directly throws.
        return null;
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        return null;
    }

    @Override
    public CCCECDeviceInfo getHDMICECDeviceInfo(CCSourceInfo sourceInfo) {
        return null;
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        return null;
    }

    @Override
    public String getCurSignalResolution() {
        return null;
    }

    @Override
    public List<CCChannelInfo> getChannelInfoList(CCSourceInfo sourceInfo) {
        return null;
    }

    @Override
    public boolean isSearchingChannel() {
        return false;
    }

    @Override
    public boolean setPlaybackPos(String channelId, long pos) {
        return false;
    }

    @Override
    public boolean setChannel(String channelId) {
        return false;
    }

    /**
     * The callback is dropped, so no TV events are ever delivered to it.
     */
    @Override
    public void setTvCallBack(ITv.ITvCallback callback) {

    }

    @Override
    public boolean canSetWindowSize() {
        return false;
    }

    @Override
    public int setWindowSize(int x, int y, int w, int h, int targetLayer) {
        // -1 signals that the window size was not applied, consistent with canSetWindowSize
        // returning false.
        return -1;
    }

    @Override
    public CCSourceInfo getBootSource() {
        return null;
    }

    @Override
    public boolean setBootSource(CCSourceInfo sourceInfo) {
        return false;
    }

    @Override
    public boolean isSupportTVSourceSignalCheck() {
        return false;
    }

    @Override
    public boolean isOfflineCheckSupported() {
        return false;
    }

    @Override
    public boolean isTVForeground() {
        return false;
    }

    @Override
    public boolean setCCCecDevChangeListener(ITv.CCOnCECDevChangedListener l) {
        return false;
    }

    @Override
    public boolean gotoSourceWithChannel(CCSourceInfo sourceInfo, CCChannelInfo channelInfo) {
        return false;
    }

    @Override
    public boolean addTvCallBack(ITv.ITvCallback callback) {
        // False tells the caller the callback was not registered, matching setTvCallBack, which
        // also keeps nothing.
        return false;
    }

    @Override
    public boolean removeTvCallBack(ITv.ITvCallback callback) {
        return false;
    }

}

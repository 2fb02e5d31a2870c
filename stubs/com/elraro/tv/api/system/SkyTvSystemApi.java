// Stand-in for the vendor TV system SDK (not served): the TV's source and channel service. This stand-in is a TV with no
// tuner and no signal sources: lists are empty, nothing is playing, and holds and switches do
// nothing.
package com.elraro.tv.api.system;

import android.content.Context;
import android.view.Surface;

import com.elraro.tv.define.object.CECDeviceInfo;
import com.elraro.tv.define.object.CaCardInfo;
import com.elraro.tv.define.object.ChannelInfo;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.SourceInfo;

import java.util.Collections;
import java.util.List;

import cec.CECDeviceChangeCallback;

public class SkyTvSystemApi {
    public SkyTvSystemApi(Context context) {
    }

    public boolean isReady() {
        return true;
    }

    public boolean releaseSource(SourceInfo source) {
        return true;
    }

    public void switchSource(Source source) {
    }

    public boolean canSetWindowSize() {
        return false;
    }

    public CaCardInfo getCaCardInfo() {
        return null;
    }

    public List<ChannelInfo> getChannelInfoList(Source source) {
        return Collections.emptyList();
    }

    public String getResolution() {
        return "";
    }

    public Source getCurrentSource() {
        return null;
    }

    public CECDeviceInfo getHDMICECDeviceInfo(Source source) {
        return null;
    }

    public List<Source> getSourceList() {
        return Collections.emptyList();
    }

    public boolean gotoSourceWithChannel(Source source, ChannelInfo channel) {
        return false;
    }

    public boolean isOfflineCheckSupported() {
        return false;
    }

    public boolean isSearchingChannel() {
        return false;
    }

    public boolean isSupportTVSourceSignalCheck() {
        return false;
    }

    public boolean isTVForeground() {
        return false;
    }

    public void switchChannel(ChannelInfo channel) {
    }

    public boolean setCecDeviceChangeListener(CECDeviceChangeCallback callback) {
        return false;
    }

    public int setWindowSize(int x, int y, int width, int height, int flag) {
        return -1;
    }

    public void holdSource(SourceInfo source, ChannelInfo channel, Surface surface, int x, int y, int width, int height, int flag) {
    }
}

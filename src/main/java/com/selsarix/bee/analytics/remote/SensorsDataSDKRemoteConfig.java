package com.selsarix.bee.analytics.remote;

/**
 * 服务端下发的采集开关。autoTrackMode：-1 未配置，0 全部忽略，其他为按位允许的事件类型
 */
public class SensorsDataSDKRemoteConfig {
    private boolean disableAutoTrack;
    private int autoTrackMode = -1;

    public boolean isDisableAutoTrack() {
        return disableAutoTrack;
    }

    public void setDisableAutoTrack(boolean disableAutoTrack) {
        this.disableAutoTrack = disableAutoTrack;
    }

    public int getAutoTrackMode() {
        return autoTrackMode;
    }

    public void setAutoTrackMode(int autoTrackMode) {
        this.autoTrackMode = autoTrackMode;
    }

    public boolean isAutoTrackEventTypeIgnored(int eventType) {
        return (autoTrackMode & eventType) != eventType;
    }
}

/*
 * Carries a playback-stutter-finished event. The token and playback offset go to the parent audio
 * player payload, and this class adds only the stutter duration in milliseconds.
 */
package com.obbetia.ai.ourex.nlu.message.request.audioplayer;

/**
 * 播放卡顿完成负载
 */
public class PlaybackStutterFinishedPayload extends AudioPlayerPayload {

    /**
     * Final, so only the constructor sets it; no range check is made.
     */
    private final long stutterDurationInMilliseconds;

    /**
     * PlaybackStutterFinishedPayload
     *
     * @param token 令牌
     * @param offsetInMilliseconds 播放进度
     * @param stutterDurationInMilliseconds 卡顿时长
     */
    public PlaybackStutterFinishedPayload(String token, long offsetInMilliseconds, long stutterDurationInMilliseconds) {
        super(token, offsetInMilliseconds);
        this.stutterDurationInMilliseconds = stutterDurationInMilliseconds;
    }

    /**
     * 获取卡顿时长
     */
    public long getStutterDurationInMilliseconds() {
        return stutterDurationInMilliseconds;
    }
}

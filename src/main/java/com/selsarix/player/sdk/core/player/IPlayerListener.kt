package com.selsarix.player.sdk.core.player

import app.playback.PlaybackState
import app.playback.PlayerError

/**
 * 播放器状态监听器
 */
interface IPlayerListener {

    /**
     * 播放器错误
     * 播放器在播放中遇到的错误
     */
    fun onPlayerError(error: PlayerError?)

    /**
     * 视频准备
     */
    fun onPlayerPreparing() {}

    /**
     * 视频准备完成（首次）
     */
    fun onPlayerPrepared()

    /**
     * 播放器推送首帧画面
     */
    fun onPlayerVideoRender() {}

    /**
     * 视频播放完成
     */
    fun onPlayerCompleted()

    /**
     * 视频播放状态变化
     */
    fun onPlayerStateChanged(playerState: PlaybackState) {}

    /**
     * 循环播放回调
     */
    fun onPlayerLoopCompleteReplay() {}

    /**
     * 视频发生缓冲开始事件
     */
    fun onPlayerBufferStart()

    /**
     * 播放器缓冲结束
     */
    fun onPlayerBufferEnd()

    /**
     * 视频跳转完成事件
     */
    fun onPlayerSeekCompleted() {}

    /**
     * 播放器停止
     */
    fun onPlayerStopped()
}

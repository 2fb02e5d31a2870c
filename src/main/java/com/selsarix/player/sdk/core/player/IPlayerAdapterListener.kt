/*
 * Redeclares every IPlayerListener callback as abstract, so implementers must override each one,
 * including those the parent gives empty defaults, such as onPlayerVideoRender,
 * onPlayerStateChanged, onPlayerLoopCompleteReplay and onPlayerSeekCompleted.
 */
package com.selsarix.player.sdk.core.player

import app.playback.PlaybackState
import app.playback.PlayerError

/**
 * 播放器状态监听器适配
 */
interface IPlayerAdapterListener : IPlayerListener {
    /**
     * 播放器错误
     * 播放器在播放中遇到的错误
     */
    override fun onPlayerError(error: PlayerError?)

    /**
     * 视频准备完成（首次）
     */
    override fun onPlayerPrepared()

    /**
     * The parent's empty default for preparation no longer applies here, so every implementer must
     * supply it.
     */
    override fun onPlayerPreparing()

    /**
     * 播放器推送首帧画面
     */
    override fun onPlayerVideoRender()

    /**
     * 视频播放完成
     */
    override fun onPlayerCompleted()

    /**
     * 视频播放状态变化
     */
    override fun onPlayerStateChanged(playerState: PlaybackState)

    /**
     * 循环播放回调
     */
    override fun onPlayerLoopCompleteReplay()

    /**
     * 视频发生缓冲开始事件
     */
    override fun onPlayerBufferStart()

    /**
     * 播放器缓冲结束
     */
    override fun onPlayerBufferEnd()

    /**
     * 视频跳转完成事件
     */
    override fun onPlayerSeekCompleted()

    /**
     * 播放器停止
     */
    override fun onPlayerStopped()
}

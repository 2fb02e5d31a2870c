package com.selsarix.player.sdk.media.apm

import app.player.report.PlaybackEvent
import app.playback.PlayerError
import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource

/**
 * 为扩张播放时的动作
 */
interface IPlayerApmExtListener : IPlayerApmListener {
    /**
     * [在进行播放动作时间有效]
     * 收集 PlaybackEvent & PlayerType 等相关信息 用于搭配上报
     */
    fun play(type: PlaybackEvent, source: DataSource, playerCore: PlayerType, realPlayerCore: PlayerType, renderType: RenderViewType?)

    /**
     * [在点击播放动作时间有效]
     * 返回点击播放时间 Action 时间值
     */
    fun onPlayStart(): Long?

    /**
     * [在进行播放初始化动作时间有效]
     * 返回播放初始化操作 Prepared 时间值
     */
    fun onPlayPrepared(duration: Long): Pair<Long, Long>?

    /**
     * [在进行播放初始化动作时间有效]
     * 返回播放初始化操作 VideoRendering 时间值
     */
    fun onPlayVideoRender(): Pair<Long, Long>?

    /**
     * [ 在进行视频缓冲动作时有效 ]
     * 记录视频缓冲开始
     */
    fun onBufferStart()

    /**
     * [ 在进行视频缓冲动作时有效 ]
     * 记录视频缓冲结束
     * 返回当前视频缓存时间值
     */
    fun onBufferEnd(): Long?

    /**
     * [ 在进行视频播放动作时有效 ]
     * 播放状态已经进入到播放完成状态
     * 返回视频播放时间统计值
     */
    fun onPlayComplete(): Triple<Long, Long, Long>?

    /**
     * [ 在进行视频播放或错误动作结束时有效 ]
     * 播放状态已经进入到真正停止播放视频状态，切换到其他视频
     * 返回视频播放时间统计值
     */
    fun onPlayStop(): Triple<Long, Long, Long>?

    /**
     * [ 在进行视频播放动作时有效 ]
     * 播放状态已经进入到真正暂停播放视频状态
     */
    fun onPlayPaused()

    /**
     * [ 在进行视频播放错误时有效 ]
     * 播放状态已经进入到错误提示视频状态，切换到其他预备播放视频
     * 返回视频播放时间统计值
     */
    fun onPlayError(error: PlayerError?): Triple<Long, Long, Long>?

    /**
     * [ 在从某些统计中断的时间点后视频播放动作时有效 ]
     * 重新从中断时间点进行播放
     */
    fun startToPlay()
}

package com.selsarix.player.sdk.base.player

import app.playback.PlayerError
import app.playback.PlayerEvent

/**
 * 播放器监听器
 */
interface IMediaPlayerListener {

    /**
     * 播放器错误
     * 播放器在播放中遇到的错误
     */
    fun onPlayerError(error: PlayerError?)

    /**
     * 播放器进入空闲状态
     */
    fun onPlayerIdle()

    /**
     * 播放器数据准备完成
     */
    fun onPlayerPrepared()

    /**
     * 播放完成
     */
    fun onPlayerCompleted()

    /**
     * 视频跳转完成
     */
    fun onPlayerSeekCompleted()

    /**
     * 播放器生成视频画面
     */
    fun onPlayerVideoCreate(width: Int?, height: Int?)

    /**
     * 播放器信息事件回调
     * 关注播放器内部状态变化
     */
    fun onPlayerInfo(info: PlayerEvent, what: Int? = null, extra: Int? = null)
}

package com.selsarix.player.sdk.core.player

import android.net.Uri
import com.selsarix.player.sdk.base.data.DataSource
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerType

/**
 * 播放器接口类
 */
interface IPlayer {

    /* 播放器基础功能设置 */
    /**
     * 设置播放器监听
     *
     * @param listener IPlayerListener
     */
    fun setListener(listener: IPlayerListener)

    /**
     * 设置是否启用播放器的唤醒锁策略
     * @param autoWakeLock Boolean： true 开启 | false 关闭
     */
    fun setAutoWakeLock(autoWakeLock: Boolean)

    /**
     * 设置是否启用自动的音频焦点管理策略
     * @param autoAudioFocus Boolean： true 开启 | false 关闭
     */
    fun setAutoAudioFocus(autoAudioFocus: Boolean)

    /* 播放器基础功能播放设置 */
    /**
     * 设置媒体播放的视频播放器内核
     * @param playerCore PlayerType
     */
    fun setPlayerCore(playerCore: PlayerType)

    /**
     * 设置播放速度
     *
     * @param speed PlaybackSpeed
     */
    fun setPlaySpeed(speed: PlaybackSpeed): Boolean

    /**
     * 设置是否循环播放（非静默循环）
     *
     * @param isLooping Boolean true 单个视频循环 false 不开启单个视频循环
     */
    fun setLooping(isLooping: Boolean) {
        // A one-argument call from Kotlin resolves to this overload, not to the default on the
        // two-argument form. It always passes false for silentLoop.
        setLooping(isLooping, false)
    }

    /**
     * 设置是否循环播放
     *
     * @param isLooping Boolean true 单个视频循环 false 不开启单个视频循环
     * @param silentLoop Boolean 是否静默循环
     */
    fun setLooping(isLooping: Boolean, silentLoop: Boolean = false)

    fun setVolume(volume: Float)

    /* 数据源设置 */
    fun playFile(localFilePath: String) {
        // Each playXxx wraps its argument as the only field it sets in DataSource, then funnels
        // into play.
        play(DataSource(localFilePath = localFilePath))
    }

    fun playAssets(assetsFileName: String) {
        play(DataSource(assetFileName = assetsFileName))
    }

    fun playUri(uri: Uri) {
        play(DataSource(uri = uri))
    }

    fun playRawRes(rawResId: Int) {
        play(DataSource(rawResId = rawResId))
    }

    fun playUrl(url: String) {
        play(DataSource(url = url))
    }

    /**
     * This is the single abstract entry point for every playXxx helper, so source handling lives
     * only here.
     */
    fun play(source: DataSource)

    fun setPlayWhenReady(playWhenReady: Boolean) {
        // Passes null explicitly, so a one-argument call never carries a breakPoint.
        setPlayWhenReady(playWhenReady, null)
    }

    fun setPlayWhenReady(playWhenReady: Boolean, breakPoint: Long? = null)

    /** 开始播放当前数据源 */
    fun start(): Boolean

    /** 暂停当前数据源播放 */
    fun pause(): Boolean

    /** 从头开始重新播放 */
    fun rePlay()

    /** 停止当前数据源播放 */
    fun stopPlay()

    /* 数据状态获取 */

    /**
     * 获取视频总时长
     */
    fun getDuration(): Long

    /**
     * 判断是否正在播放
     */
    fun isPlaying(): Boolean

    /**
     * 获取是否已经准备
     * @return Boolean
     */
    fun hasPrepared(): Boolean

    /**
     * 获取当前媒体播放进度
     */
    fun getCurrentPosition(): Long

    /**
     * 获取媒体播放视频宽度
     */
    fun getVideoWidth(): Int

    /**
     * 获取媒体播放视频高度
     */
    fun getVideoHeight(): Int

    /**
     * seek到指定位置
     * @param time Long： 单位是毫秒
     */
    fun seekTo(time: Long): Boolean

    /* 播放器内部状态获取 */

    /**
     * 获取当前内核类型
     * @return PlayerType
     */
    fun getPlayerCore(): PlayerType

    /**
     * 获取真实内核类型
     * @return PlayerType
     */
    fun getRealPlayerCore(): PlayerType

    /**
     * 获取播放器状态
     * @return PlaybackState
     */
    fun getPlayerState(): PlaybackState

    /**
     * 获取当前媒体播放速度
     * @return PlaybackSpeed
     */
    fun getPlaySpeed(): PlaybackSpeed

}

package com.selsarix.player.sdk.core.audio

import android.media.AudioManager

/**
 * 音频管理类接口
 */
interface IAudioManager {
    /**
     * 音频焦点监听回调
     */
    var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener

    /**
     * 获取最大音量
     * @return 最大音量
     */
    val maxVolume: Int

    /**
     * 调节比例因子：实际设置音量时用到
     * @return 因子
     */
    val volumeFactor: Float

    /**
     * 调节音量
     * @param volume 设置音量
     */
    fun setVolume(volume: Int)

    /**
     * 请求获取音频焦点
     */
    fun requestAudioFocus()

    /**
     * 获取音量
     * @return 音量
     */
    fun getVolume(): Int

    /**
     * 静音
     */
    fun mute()

    /**
     * 释放焦点
     */
    fun abandonAudioFocus()
}

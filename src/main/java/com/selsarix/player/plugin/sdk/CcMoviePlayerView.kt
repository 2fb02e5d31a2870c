package com.selsarix.player.plugin.sdk

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.sdk.plugin.PluginPlayer2

/**
 * Desc: 宿主使用的播放器View，播放交给 PluginPlayer2 按 urlType 加载的插件播放器
 */
class CcMoviePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), CcMoviePlayer {

    private val player = PluginPlayer2(context, this)

    override fun play(
        urlType: String,
        url: String,
        id: String?,
        title: String?,
        defaultResolution: CcMoviePlayerResolution?,
        defaultDisplayMode: CcMoviePlayerDisplayMode?,
        startPosition: Long,
        isLive: Boolean,
        movieStartPosition: Long,
        movieEndPosition: Long,
        extraParams: Bundle?,
    ) {
        val data = PluginPlayData(
            url, id, title, startPosition, isLive, movieStartPosition, movieEndPosition,
            defaultResolution, defaultDisplayMode, extraParams,
        )
        player.play(PluginSdkFacade.getPluginNameByUrlType(urlType), urlType, data)
    }

    override fun seekTo(time: Long) {
        player.impl()?.seekTo(time)
    }

    override fun start() {
        player.impl()?.start()
    }

    override fun pause() {
        player.impl()?.pause()
    }

    override fun stop() {
        player.stopPlayer()
    }

    override fun setAdListener(adListener: CcMoviePlayer.AdListener) {
        player.setAdListener(adListener)
    }

    override fun setListener(listener: CcMoviePlayer.PlayerListener) {
        player.setListener(listener)
    }

    override val currentPosition: Long
        get() = player.impl()?.getCurrentPosition() ?: 0L

    override val duration: Long
        get() = player.impl()?.getDuration() ?: 0L

    override val isPlaying: Boolean
        get() = player.impl()?.isPlaying() ?: false

    override val isPlayingAd: Boolean
        get() = player.impl()?.isPlayingAd ?: false

    override val isDolbyAudio: Boolean
        get() = player.impl()?.isDolbyAudio() ?: false

    override fun hasDolbyAudio(): Boolean = player.impl()?.hasDolbyAudio() ?: false

    override fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode) {
        player.impl()?.setPlayerDisplayMode(displayMode)
    }

    override fun setResolution(resolution: CcMoviePlayerResolution) {
        player.impl()?.switchPlayerResolution(resolution)
    }

    override fun setPlaySpeed(speed: Float): Boolean = player.impl()?.setPlaySpeed(speed) ?: false

    override val playerState: CcMoviePlayerState
        get() = player.impl()?.getPlayerState() ?: CcMoviePlayerState.Idle
    override val currentDisplayMode: CcMoviePlayerDisplayMode?
        get() = player.impl()?.getCurrentDisplayMode()
    override val currentResolution: CcMoviePlayerResolution?
        get() = player.impl()?.getCurrentResolution()
    override val resolutionList: List<CcMoviePlayerResolution>?
        get() = player.impl()?.getPlayerResolutionList()
    override val isSupportDisplayMode: Boolean
        get() = player.impl()?.isSupportDisplayMode() ?: false
    override val playSpeed: Float
        get() = player.impl()?.getVideoSpeedValue() ?: 1F
    override val isSupportChangePlaySpeed: Boolean
        get() = player.impl()?.isSupportChangePlaySpeed() ?: false
    override val isSupportHeaderTrailer: Boolean
        get() = player.impl()?.isSupportHeaderTrailer() ?: false

    override fun setConfigListener(listener: CcMoviePlayer.ConfigListener) {
        player.setConfigListener(listener)
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean = player.impl()?.setConfig(cmd, args) ?: false

    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcMoviePlayer.CallbackListener?): Boolean =
        player.impl()?.setConfigAsync(cmd, args, callback.toPlugin()) ?: false

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? = player.impl()?.getConfig(cmd, args)

    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcMoviePlayer.CallbackListener?): Boolean =
        player.impl()?.getConfigAsync(cmd, args, callback.toPlugin()) ?: false

    override fun execute(cmd: String?, args: Bundle?): Boolean = player.impl()?.execute(cmd, args) ?: false

    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcMoviePlayer.CallbackListener?): Boolean =
        player.impl()?.executeAsync(cmd, args, callback.toPlugin()) ?: false

    override fun sendPlayerKeyDown(event: KeyEvent): Boolean = player.impl()?.onKeyDown(event) ?: false

    private fun CcMoviePlayer.CallbackListener?.toPlugin(): CcPluginCallbackListener? {
        val listener = this ?: return null
        return object : CcPluginCallbackListener {
            override fun onSuccess(cmd: String?, extraParams: Bundle?) {
                listener.onSuccess(cmd, extraParams)
            }

            override fun onError(cmd: String?, error: String, extraParams: Bundle?) {
                listener.onError(cmd, error, extraParams)
            }
        }
    }
}

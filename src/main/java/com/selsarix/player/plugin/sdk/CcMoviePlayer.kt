/*
 * Declares the contract for a plugin-loaded movie player: playback commands, read-only state
 * queries, and listener interfaces through which the player reports preparation, buffering, seeks,
 * errors, ads and log events back to its caller. Besides the typed methods, a generic command
 * channel takes a string cmd with a Bundle of arguments, in synchronous form (Boolean or Bundle
 * result) and asynchronous form (a Boolean return plus a CallbackListener). ConfigListener
 * declares the same six command signatures and is registered through setConfigListener. Listeners
 * are set through setters rather than passed to play.
 */
package com.selsarix.player.plugin.sdk

import android.os.Bundle
import android.view.KeyEvent

import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState

interface CcMoviePlayer {
    /**
     * Several callbacks declare default argument values, so callers can omit them; implementing
     * classes inherit those defaults and cannot redeclare their own.
     */
    interface PlayerListener {
        fun onPlayerPrepared()
        fun onPlayerPreparing()
        fun onPlayerBufferStart(extra: String? = null)
        fun onPlayerBufferEnd(extra: String? = null)

        /**
         * When omitted, code and extraCode are 0L and extraParam is null, so 0L cannot be told
         * apart from an unsupplied code.
         */
        fun onPlayerError(
            error: String?,
            code: Long = 0L,
            extraCode: Long = 0L,
            extraParam: Bundle? = null,
        )

        fun onPlayerPreview(time: Long)
        fun onPlayerSeekComplete()
        fun onPlayerCompletion()
        /**
         * Separate from onPlayerError, so a preview restriction can be reported without the
         * general error path.
         */
        fun onPlayerVipPreviewError(
            error: String?,
            extra: Bundle? = null,
        )
        fun onPlayerStateChanged(state: CcMoviePlayerState)
        fun onPlayerLogSubmit(eventId: String, data: Map<String, Any>)
        fun onPlayerExtraInfo(info: String?, extra: Bundle? = null)

        fun onAdPreparing()
        fun onAdPrepared(adType: String?)
    }

    /**
     * Ad progress travels through its own listener, set with setAdListener, while ad preparation
     * is reported on PlayerListener.
     */
    interface AdListener {
        /**
         * The countdown value is a whole number of seconds.
         */
        fun onAdCountDown(second: Int)
        fun onAdExtraInfo(info: String?, extra: Bundle?)
    }

    /**
     * Mirrors the command methods of CcMoviePlayer one for one, with the same names and parameter
     * types.
     */
    interface ConfigListener {
        fun setConfig(
            cmd: String?,
            args: Bundle?,
        ): Boolean

        fun setConfigAsync(
            cmd: String?,
            args: Bundle?,
            callback: CallbackListener?,
        ): Boolean

        fun getConfig(
            cmd: String?,
            args: Bundle?,
        ): Bundle?

        fun getConfigAsync(
            cmd: String?,
            args: Bundle?,
            callback: CallbackListener?,
        ): Boolean

        fun execute(
            cmd: String?,
            args: Bundle?,
        ): Boolean

        fun executeAsync(
            cmd: String?,
            args: Bundle?,
            callback: CallbackListener?,
        ): Boolean
    }

    /**
     * Receives the cmd back with each result, so one callback instance can serve several commands.
     */
    interface CallbackListener {
        fun onSuccess(
            cmd: String?,
            extraParams: Bundle?,
        )

        /**
         * The error text is non-null, unlike cmd and extraParams.
         */
        fun onError(
            cmd: String?,
            error: String,
            extraParams: Bundle?,
        )
    }

    /**
     *
     * 下发播放器url，播放器根据url类型自动加载插件
     */
    fun play(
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
    )

    fun seekTo(time: Long)

    fun start()

    fun pause()

    fun stop()

    fun setAdListener(adListener: AdListener)

    fun setListener(listener: PlayerListener)

    val currentPosition: Long

    val duration: Long

    val isPlaying: Boolean

    val isPlayingAd: Boolean

    val isDolbyAudio: Boolean

    fun hasDolbyAudio(): Boolean

    fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode)

    fun setResolution(resolution: CcMoviePlayerResolution)

    fun setPlaySpeed(speed: Float): Boolean

    /**
     * Non-null, unlike the current display mode, resolution and resolution list, which may be
     * null.
     */
    val playerState: CcMoviePlayerState
    val currentDisplayMode: CcMoviePlayerDisplayMode?
    val currentResolution: CcMoviePlayerResolution?
    val resolutionList: List<CcMoviePlayerResolution>?
    val isSupportDisplayMode: Boolean
    val playSpeed: Float
    val isSupportChangePlaySpeed: Boolean
    val isSupportHeaderTrailer: Boolean

    /**
     * Takes a non-null listener; there is no declared way to clear it.
     */
    fun setConfigListener(listener: ConfigListener)

    fun setConfig(
        cmd: String?,
        args: Bundle?,
    ): Boolean

    fun setConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CallbackListener?,
    ): Boolean

    fun getConfig(
        cmd: String?,
        args: Bundle?,
    ): Bundle?

    fun getConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CallbackListener?,
    ): Boolean

    fun execute(
        cmd: String?,
        args: Bundle?,
    ): Boolean

    fun executeAsync(
        cmd: String?,
        args: Bundle?,
        callback: CallbackListener?,
    ): Boolean

    /**
     * Every callback carries the urlType, so one listener can follow several preloads at once.
     */
    interface PlayerPreloadListener {
        fun onSuccess(urlType: String)

        /**
         * Both the message and the exception are nullable, so either may be absent on failure.
         */
        fun onError(
            urlType: String,
            msg: String?,
            exception: Exception?,
        )

        fun onCancel(urlType: String)
    }

    /**
     * Receives an Android KeyEvent and returns a Boolean.
     */
    fun sendPlayerKeyDown(event: KeyEvent): Boolean
}

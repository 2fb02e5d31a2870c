/*
 * Adapts a DraraLixView to the plugin player interface. The host calls initSDK to register
 * DraraLixSdk once per process, then init to hand over the plugin context and video container,
 * then load to build a fresh view for each item. Control calls such as start, pause, seekTo and
 * speed or display-mode changes go straight to the current view and report whether one exists. The
 * view calls back through IPlayerListener, and each callback is passed on to the state listener.
 * The PlaybackState is mapped to CcMoviePlayerState and kept in mState, so getPlayerState can
 * answer later.
 */
package com.selsarix.player.plugin.sdk.plugin

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import draralix.DraraLixSdk
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.ISkyMoviePlayer
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginAdListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.sdk.CcMoviePlayerListener
import com.selsarix.player.sdk.core.player.IPlayerListener
import com.selsarix.player.sdk.core.view.DraraLixView
import com.selsarix.player.sdk.media.DraraLixMediaListener
import app.playback.AspectRatio
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerError
import app.playback.PlayerType
import app.player.log.Logger2

class NormalPlayerImpl : ISkyMoviePlayer(), IPlayerListener {
    companion object {
        private const val TAG = "normal-player"
        /**
         * Shared by every instance in the process and never reset here, so DraraLixSdk.init runs
         * at most once however many players call initSDK.
         */
        private var hasInit = false
    }

    /**
     * Read once, on first use in load. The values exo, soc and media force that core. Any other
     * value, or a missing one, leaves null, so load picks the core from supportExoPlayer.
     */
    private val mForcePlayerCore: PlayerType? by lazy {
        val core = getProperty("persist.get.global.normal.core")
            ?.let { core ->
                val playerCore = when (core) {
                    "exo" -> PlayerType.exoPlayer
                    "soc" -> PlayerType.socPlayer
                    "media" -> PlayerType.mediaPlayer
                    else -> null
                }
                playerCore
            }
        Logger2.i("force normal player core $core")
        core
    }

    private var mPluginContext: Context? = null
    private var mVideoLayout: FrameLayout? = null
    private var mPlayer: DraraLixView? = null
    private var mState: PlaybackState? = null
    private var mAdListener: CcPluginAdListener? = null
    private var mListener: CcPluginStateListener? = null
    private var mItem: PluginPlayData? = null
    private var mRecTime = 0L

    override fun init(
        hostContext: Context?,
        pluginContext: Context?,
        videoLayout: FrameLayout?,
        extraParam: Bundle?
    ) {
        Logger2.i(
            TAG,
            "init $hostContext $pluginContext $videoLayout $extraParam"
        )
        // If any of the three is null, nothing is stored and onInitDone is not sent. A later load
        // then finds no context or layout and creates no player.
        if (hostContext == null || pluginContext == null || videoLayout == null) {
            return
        }
        mPluginContext = pluginContext
        mVideoLayout = videoLayout
        // Only reaches a listener that was set through setPlayStateListener before init.
        mListener?.onInitDone()
    }

    override fun isSupportHeaderTrailer(): Boolean = false

    override fun execute(cmd: String?, args: Bundle?): Boolean = false

    override fun executeAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean = false

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        // This is the only command answered, and it returns before logging. Its true value matches
        // onPlayerVideoRender, which reports each render through onExtraInfo. Every other command
        // is logged and gets null.
        if (cmd == "isSupportVideoRenderCallback") {
            return true.toBundle()
        }
        Logger2.i(
            TAG,
            "getConfig $cmd $args"
        )
        return null
    }

    override fun getConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean = false

    override fun setConfig(cmd: String?, args: Bundle?): Boolean = false

    override fun setConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean = false

    override fun getPlayerState(): CcMoviePlayerState? {
        return formatState(mState)
    }

    /**
     * Maps core states one to one onto plugin states, except that null, Idle and End all read as
     * Idle. getPlayerState therefore reports Idle before the first load.
     */
    private fun formatState(playerState: PlaybackState?): CcMoviePlayerState {
        return when {
            playerState == null || playerState == PlaybackState.Idle || playerState == PlaybackState.End -> {
                CcMoviePlayerState.Idle
            }

            playerState == PlaybackState.Initialized -> {
                CcMoviePlayerState.Initialized
            }

            playerState == PlaybackState.Preparing -> {
                CcMoviePlayerState.Preparing
            }

            playerState == PlaybackState.Prepared -> {
                CcMoviePlayerState.Prepared
            }

            playerState == PlaybackState.Started -> {
                CcMoviePlayerState.Playing
            }

            playerState == PlaybackState.Paused -> {
                CcMoviePlayerState.Paused
            }

            playerState == PlaybackState.Stopped -> {
                CcMoviePlayerState.Stopped
            }

            playerState == PlaybackState.Error -> {
                CcMoviePlayerState.Error
            }

            playerState == PlaybackState.Completed -> {
                CcMoviePlayerState.Completed
            }

            else -> {
                // Any other PlaybackState is wrapped through other with its toString text.
                CcMoviePlayerState.other(playerState.toString())
            }
        }
    }

    override fun initSDK(
        hostContext: Context?,
        pluginContext: Context?,
        listener: CcPluginSdkListener?,
        abilityList: List<String>?,
        extraParam: Bundle?,
    ) {
        Logger2.i(
            TAG,
            "initSDK $hostContext $pluginContext $abilityList $extraParam"
        )
        // The first call with a host context sets the flag and registers the SDK. The anonymous
        // listener holds this instance, so SDK log events go to this instance's mListener even
        // after other instances call initSDK. onSuccess is sent whether or not registration
        // happened here.
        if (hostContext != null && !hasInit) {
            hasInit = true
            DraraLixSdk.init(hostContext.applicationContext, object : DraraLixMediaListener {
                override fun supportExoPlayer(): Boolean {
                    return this@NormalPlayerImpl.supportExoPlayer()
                }

                override fun submitLog(eventId: String, data: Map<String, Any?>) {
                    // The SDK hands a map whose values may be null; the unchecked cast passes the
                    // same map on typed as non-null values.
                    @Suppress("UNCHECKED_CAST")
                    mListener?.onPlayerLogSubmit(eventId, data as Map<String, Any>)
                }
            })
        }
        listener?.onSuccess()
    }

    /**
     * True unless the ability object exists and reports the exo-blackList module; a null ability
     * or a false answer both give true. The core choice in load and isSupportChangePlaySpeed both
     * depend on this.
     */
    private fun supportExoPlayer(): Boolean {
        // 能力接口未声明 exo 黑名单时支持 exo
        return PluginApi.ability?.isSupportModule("exo-blackList") != true
    }

    override fun load(item: PluginPlayData?): Boolean {
        mItem = item
        // Recorded even when the item is rejected below, so timing logs measure from the latest
        // call.
        mRecTime = SystemClock.uptimeMillis()
        Logger2.i(
            TAG,
            "load item url:${item?.playUrl}"
        )
        // With a null item, or before a successful init, nothing else happens, yet load still
        // returns true.
        if (item != null && mPluginContext != null && mVideoLayout != null) {
            // Each load builds a new DraraLixView. The old one is stopped and dropped first.
            if (mPlayer != null) {
                Logger2.i(
                    TAG,
                    "stop player $mPlayer"
                )
                mPlayer?.stopPlay()
                mPlayer = null
            }

            // Reports Idle to the listener before the new view exists, so each load starts from
            // Idle even if the old view was playing.
            onPlayerStateChanged(PlaybackState.Idle)

            val imp = DraraLixView(mPluginContext!!)
            imp.setListener(this)
            // A core forced by the property wins. Otherwise exo is used when supportExoPlayer
            // allows it, and the media player when it does not. The core is set before playUrl.
            val core: PlayerType = mForcePlayerCore
                ?: if (supportExoPlayer()) {
                    PlayerType.exoPlayer
                } else {
                    PlayerType.mediaPlayer
                }
            Logger2.i(
                TAG,
                "set player core $core"
            )
            imp.setPlayerCore(core)
            mPlayer = imp

            Logger2.i(
                TAG,
                "create player $mPlayer"
            )

            // Clears the container so only the new view is attached; the old view was already
            // stopped above.
            mVideoLayout?.removeAllViews()
            mVideoLayout?.addView(mPlayer)
            if (0 < item.playUrl.length) {
                // Playback starts on its own once ready, from item.startPosition.
                mPlayer?.setPlayWhenReady(true, item.startPosition)
                mPlayer?.playUrl(item.playUrl)
                Logger2.i(
                    TAG,
                    "start play ${item.playUrl}"
                )
            } else {
                // An empty URL sets mState to Error and sends the error text, while the new view
                // stays in the layout without a source.
                onPlayerStateChanged(PlaybackState.Error)
                mListener?.onError("播放失败，播放串为空")
            }
        }
        return true
    }

    override fun pause(): Boolean {
        mPlayer?.pause()
        // Control calls return false only when no view exists; the view's own result is not
        // checked.
        return mPlayer != null
    }

    override fun release(): Boolean {
        // Stops playback but keeps mPlayer, so later calls still reach the stopped view. The next
        // load stops it again before replacing it.
        if (mPlayer != null) {
            Logger2.i(
                TAG,
                "release player $mPlayer"
            )
            mPlayer?.stopPlay()
            Logger2.i(
                TAG,
                "release player end $mPlayer"
            )
            return true
        }
        return false
    }

    override fun start(): Boolean {
        mPlayer?.start()
        return mPlayer != null
    }

    override fun stop(): Boolean {
        // Same steps as release; both leave the view in place and in the layout.
        if (mPlayer != null) {
            Logger2.i(
                TAG,
                "stop player $mPlayer"
            )
            mPlayer?.stopPlay()
            Logger2.i(
                TAG,
                "stop player end $mPlayer"
            )
            return true
        }
        return false
    }

    override fun seekTo(ms: Long): Boolean {
        mPlayer?.seekTo(ms)
        return mPlayer != null
    }

    override fun getCurrentPosition(): Long {
        // Without a view, position and duration read as 0.
        return mPlayer?.getCurrentPosition() ?: 0L
    }

    override fun isPlaying(): Boolean {
        return mPlayer?.isPlaying() ?: false
    }

    override fun getDuration(): Long {
        return mPlayer?.getDuration() ?: 0L
    }

    override fun getPlayerResolutionList(): List<CcMoviePlayerResolution>? {
        return null
    }

    override fun switchPlayerResolution(resolution: CcMoviePlayerResolution?): Boolean {
        // Reports success without changing anything; no resolution list is offered.
        return true
    }

    override fun getCurrentResolution(): CcMoviePlayerResolution? {
        return null
    }

    override fun setPlayStateListener(listener: CcPluginStateListener?) {
        mListener = listener
    }

    override fun setAdListener(listener: CcPluginAdListener?) {
        mAdListener = listener
    }

    override fun onKeyDown(event: KeyEvent?): Boolean {
        return false
    }

    override fun isSupportDisplayMode(): Boolean {
        return true
    }

    override fun isSupportChangePlaySpeed(): Boolean {
        return supportExoPlayer()
    }

    override fun setPlaySpeed(speed: Float): Boolean {
        try {
            // The float goes through formatSpeed first, so an unsupported value such as 1.3 is
            // applied as normal speed. A null player makes the comparison false, and an exception
            // from the view is logged and also gives false.
            return mPlayer?.setPlaySpeed(formatSpeed(speed)) == true
        } catch (e: Exception) {
            Logger2.w("setPlaySpeed", e)
        }
        return false
    }

    override fun getVideoSpeedValue() : Float {
        try {
            // With no view this reads normal speed, so the answer is 1. An exception is logged and
            // also falls back to 1.
            return formatSpeed(mPlayer?.getPlaySpeed() ?: PlaybackSpeed.PlaybackSpeedNormal)
        } catch (e: Exception) {
            Logger2.w("getVideoSpeedValue", e)
        }
        return 1F
    }

    /**
     * Matches exact float values only. 0.5, 0.75, 1, 1.25, 1.5 and 2 each have their own speed;
     * anything else, such as 1.3 or 0.8, becomes normal.
     */
    private fun formatSpeed(speed: Float): PlaybackSpeed {
        return when (speed) {
            0.5F -> PlaybackSpeed.PlaybackSpeedHalf
            0.75F -> PlaybackSpeed.PlaybackSpeedThreeQuarter
            1F -> PlaybackSpeed.PlaybackSpeedNormal
            1.25F -> PlaybackSpeed.PlaybackSpeedOneAndQuarter
            1.5F -> PlaybackSpeed.PlaybackSpeedOneAndHalf
            2F -> PlaybackSpeed.PlaybackSpeedDouble
            else -> PlaybackSpeed.PlaybackSpeedNormal
        }
    }

    /**
     * Inverse of the float mapping above; a speed outside the six known ones reads as 1.
     */
    private fun formatSpeed(speed: PlaybackSpeed): Float {
        return when (speed) {
            PlaybackSpeed.PlaybackSpeedHalf -> 0.5F
            PlaybackSpeed.PlaybackSpeedThreeQuarter -> 0.75F
            PlaybackSpeed.PlaybackSpeedNormal -> 1F
            PlaybackSpeed.PlaybackSpeedOneAndQuarter -> 1.25F
            PlaybackSpeed.PlaybackSpeedOneAndHalf -> 1.5F
            PlaybackSpeed.PlaybackSpeedDouble -> 2F
            else -> 1F
        }
    }

    override fun getCurrentDisplayMode(): CcMoviePlayerDisplayMode? {
        if (mPlayer != null) {
            // Only the 4:3 and 16:9 ratios map back by name; every other ratio, auto included,
            // reads as Mode_Auto. Without a view the answer is null.
            return when (mPlayer?.getDisplayMode()) {
                AspectRatio.AspectRatio4x3 -> CcMoviePlayerDisplayMode.Mode_4_3
                AspectRatio.AspectRatio16x9 -> CcMoviePlayerDisplayMode.Mode_16_9
                else -> CcMoviePlayerDisplayMode.Mode_Auto
            }
        }
        return null
    }

    override fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode): Boolean {
        if (mPlayer != null) {
            // Any mode other than 4:3 or 16:9 is sent as auto, and true is returned whenever a
            // view exists.
            val ratio = if (displayMode == CcMoviePlayerDisplayMode.Mode_4_3) {
                AspectRatio.AspectRatio4x3
            } else if (displayMode == CcMoviePlayerDisplayMode.Mode_16_9) {
                AspectRatio.AspectRatio16x9
            } else {
                AspectRatio.AspectRatioAuto
            }
            mPlayer?.setDisplayMode(ratio)
            return true
        }
        return false
    }

    override fun switchAudioType(audioType: Int): Boolean {
        return false
    }

    override fun hasDolbyAudio(): Boolean {
        return false
    }

    override fun isDolbyAudio(): Boolean {
        return false
    }

    override fun getVideoWidth(): Int {
        return mPlayer?.getVideoWidth() ?: 0
    }

    override fun getVideoHeight(): Int {
        return mPlayer?.getVideoHeight() ?: 0
    }

    override fun onPlayerPreparing() {
        // Logs the time since load in milliseconds before forwarding to the listener.
        Logger2.i(TAG, "onPlayerPreparing @${SystemClock.uptimeMillis() - mRecTime}ms")
        mListener?.onVideoPreparing()
    }

    override fun onPlayerPrepared() {
        Logger2.i(TAG, "onPlayerPrepared @${SystemClock.uptimeMillis() - mRecTime}ms")
        mListener?.onVideoPrepared()
    }

    override fun onPlayerSeekCompleted() {
        mListener?.onSeekComplete()
    }

    override fun onPlayerLoopCompleteReplay() {
        super<IPlayerListener>.onPlayerLoopCompleteReplay()
    }

    override fun onPlayerStopped() {
    }

    override fun onPlayerCompleted() {
        mListener?.onCompletion()
    }

    override fun onPlayerBufferStart() {
        // Buffer events carry an empty string as their extra argument.
        mListener?.onBufferStart("")
    }

    override fun onPlayerBufferEnd() {
        mListener?.onBufferEnd("")
    }

    override fun onPlayerVideoRender() {
        super<IPlayerListener>.onPlayerVideoRender()
        mListener?.onExtraInfo("OnVideoRender")
        Logger2.i(TAG, "onPlayerVideoRender @${SystemClock.uptimeMillis() - mRecTime}ms")
    }

    /**
     * Called both by the view and by load itself for Idle and Error, so mState and the listener
     * see those changes made by load too.
     */
    override fun onPlayerStateChanged(playerState: PlaybackState) {
        Logger2.i(TAG, "onPlayerStateChanged $playerState")
        mState = playerState
        mListener?.onPlayerStateChangeDone(formatState(playerState))
    }

    override fun onPlayerError(error: PlayerError?) {
        // A null error or a null message is sent as an empty string.
        mListener?.onError(error?.msg ?: "")
    }
}

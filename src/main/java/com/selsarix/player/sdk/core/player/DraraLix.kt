/*
 * Wraps one IMediaPlayer backend, picked by core type, and tracks it through the state held in
 * playerState. play, rePlay and onRenderViewCreate all lead into startToPlay. That method only
 * builds a backend once a data source exists and there is also a surface, a surface holder or
 * audioOnly. Backend callbacks feed updatePlayerState, which records APM timings, takes or drops
 * the wake lock and audio focus, and forwards events to the listener on the main thread.
 * replayPending stops a play or replay from being reported twice to APM when the render view
 * arrives later, and silentLooping hides intermediate states while a silent loop restarts.
 */
package com.selsarix.player.sdk.core.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import app.player.audio.AudioManagerImpl
import app.player.log.Logger2
import app.player.report.PlaybackEvent
import app.player.report.PlayerApmRecorder
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerError
import app.playback.PlayerEvent
import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource
import com.selsarix.player.sdk.base.player.IMediaPlayer
import com.selsarix.player.sdk.base.player.IMediaPlayerListener
import com.selsarix.player.sdk.core.wake.WakeLockManagerImpl
import com.selsarix.player.sdk.media.apm.IPlayerApmListener
import com.selsarix.player.sdk.player.exo.CcExoPlayer
import com.selsarix.player.sdk.player.system.CcMediaPlayer
import player.PlayerMediaApi

/**
 * 播放核心功能实现，负责播放器的生命周期管理、音频焦点控制、唤醒锁管理
 *
 * 播放状态跟踪、APM监控等功能，支持mediaPlayer，exoPlayer，socPlayer播放核心。本类作为内部实现，
 * 通过标准接口为播放器提供外部调用方法，内部交互通过回调方式处理。
 */
class DraraLix(
    private val context: Context,
    /**
     * 纯音频播放, prepared 之后不判断视频渲染
     */
    private val audioOnly: Boolean = false,
    /**
     * 播放核心，默认自动选择
     */
    private val mPlayerCore: PlayerType = PlayerType.defaultPlayer,
    /**
     * 性能监控实现
     */
    private val apmManager: PlayerApmRecorder = PlayerApmRecorder()
) : IPlayerExt, IMediaPlayerListener, IPlayerInnerListener, IPlayerApmListener {
    private val logTag = "DraraLix"
    /**
     * The same tag is passed to acquire and release, so the two calls pair up.
     */
    private val wakeLockTag = "DraraLix"

    /**
     * Replaced on every startToPlay and set to null by stopPlayer. Nullable reads fall back to 0,
     * false or normal speed.
     */
    private var mediaPlayer: IMediaPlayer? = null
    /**
     * Created lazily on Started when autoAudioFocus is on, and set back to null after focus is
     * abandoned, so the next Started builds a fresh one.
     */
    private var audioManager: AudioManagerImpl? = null
    /**
     * Created lazily on Started when autoWakeLock is on, and set back to null after release.
     */
    private var wakeLockManager: WakeLockManagerImpl? = null

    /**
     * startToPlay prefers surface over surfaceHolder. Both are cleared only by a whole stop.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null

    /**
     * Kept after a stop, so restartPlayback replays the same source.
     */
    private var dataSource: DataSource? = null
    private var listener: IPlayerListener? = null
    private var innerListener: IPlayerInnerListener? = null

    // 音频循环无需刷新视频
    @Volatile
    private var silentLooping: Boolean = false

    // 播放事件已上报 APM，等待 startToPlay 处理
    @Volatile
    private var replayPending: Boolean = false

    /**
     * Written by updatePlayerState both from caller threads and from main-thread tasks, and read
     * through getPlayerState.
     */
    @Volatile
    private var playerState: PlaybackState = PlaybackState.Idle

    override fun getPlayerState(): PlaybackState = playerState

    override fun getVideoWidth(): Int = mediaPlayer?.getVideoWidth() ?: 0

    override fun getVideoHeight(): Int = mediaPlayer?.getVideoHeight() ?: 0

    /**
     * Returns 0 until preparation finishes and after an error or release, so the backend is not
     * queried in those states.
     */
    override fun getCurrentPosition(): Long = if (isInPlayableState()) mediaPlayer?.getCurrentPosition() ?: 0L else 0L

    override fun getDuration(): Long = if (isInPlayableState()) mediaPlayer?.getDuration() ?: 0L else 0L

    override fun getRenderType(): RenderViewType? = innerListener?.getRenderType()

    /**
     * Reads the source the APM recorder was given in playWithApm, not this.dataSource.
     */
    override fun getPlaySource(): DataSource? = apmManager.getPlaySource()

    override fun getPlayPreparedTime(percent: Boolean, fromAction: Boolean): Long =
        apmManager.getPlayPreparedTime(percent, fromAction)

    override fun getPlayRenderTime(percent: Boolean, fromAction: Boolean): Long =
        apmManager.getPlayRenderTime(percent, fromAction)

    override fun getPlayPlayedTime(percent: Boolean, total: Boolean): Long =
        apmManager.getPlayPlayedTime(percent, total)

    override fun getPlayPausedTime(percent: Boolean, total: Boolean): Long =
        apmManager.getPlayPausedTime(percent, total)

    override fun getPlayBufferedTime(percent: Boolean, total: Boolean): Long =
        apmManager.getPlayBufferedTime(percent, total)

    override fun getPlayPlayCount(total: Boolean): Int = apmManager.getPlayPlayCount(total)

    override fun getPlayBufferCount(total: Boolean): Int = apmManager.getPlayBufferCount(total)

    override fun getPlayErrorCount(total: Boolean): Int = apmManager.getPlayErrorCount(total)

    override fun getPlaySpeed(): PlaybackSpeed =
        mediaPlayer?.getSpeed() ?: PlaybackSpeed.PlaybackSpeedNormal

    /**
     * Returns false when no backend exists. The speed is not stored, so a newly created backend
     * does not get it again.
     */
    override fun setPlaySpeed(speed: PlaybackSpeed): Boolean = mediaPlayer?.setSpeed(speed) ?: false

    /**
     * 指定的播放核心，实际使用的播放核心见 [getRealPlayerCore]
     */
    override fun getPlayerCore(): PlayerType = playerConfig.playerCore

    /**
     * Takes effect at the next startToPlay. The current backend is not rebuilt here.
     */
    override fun setPlayerCore(value: PlayerType) {
            log("setPlayerCore $value")
            playerConfig.playerCore = value
        }

    /**
     * 智能选择播放核心
     */
    override fun getRealPlayerCore(): PlayerType {
            // For example, defaultPlayer resolves to exoPlayer when ExoPlayer is supported and to
            // mediaPlayer otherwise. An explicitly chosen core is returned unchanged.
            var playerCore = playerConfig.playerCore
            if (playerCore == PlayerType.defaultPlayer) {
                // 自动选择实现方案
                playerCore = if (PlayerMediaApi.supportExoPlayer()) {
                    PlayerType.exoPlayer
                } else {
                    PlayerType.mediaPlayer
                }
                log("autoPlayerCore is $playerCore")
            }
            return playerCore
        }

    /**
     * 播放器配置
     */
    private val playerConfig = PlayerConfig()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Wraps a lambda as a Runnable so runOnMainThread can post it to mainHandler.
     */
    private class MainThreadTask(private val task: () -> Unit) : Runnable {
        override fun run() {
            task()
        }
    }

    override fun setVolume(volume: Float) {
        // The volume is not stored, so it applies only to the current backend.
        mediaPlayer?.setVolume(volume)
    }

    override fun start(): Boolean {
        // Clearing silentLooping means an explicit start after a silent loop reports states to the
        // listener again.
        silentLooping = false
        // Returns false without touching the backend in non-playable states, for example while
        // Preparing.
        val start = if (isInPlayableState()) mediaPlayer?.start() == true else false
        if (start) {
            updatePlayerState(PlaybackState.Started)
        }

        return start
    }

    override fun pause(): Boolean {
        // Only a playing backend is paused. The resulting Paused state releases the wake lock but
        // keeps audio focus.
        val pause = if (isPlaying()) mediaPlayer?.pause() == true else false
        if (pause) {
            updatePlayerState(PlaybackState.Paused)
        }

        return pause
    }

    override fun stopPlay() {
        log("stopPlay")
        silentLooping = false
        // A whole stop also clears surface and holder, so a later play waits for
        // onRenderViewCreate unless audioOnly is set.
        stopPlayer(true)
    }

    override fun rePlay() {
        silentLooping = false
        // Reuses the stored dataSource. The config reset restores playWhenReady and clears
        // breakPoint.
        restartPlayback(false)
    }

    override fun playUrl(url: String) {
        super.playUrl(url)
    }

    override fun playFile(localFilePath: String) {
        super.playFile(localFilePath)
    }

    override fun playAssets(assetsFileName: String) {
        super.playAssets(assetsFileName)
    }

    override fun playRawRes(rawResId: Int) {
        super.playRawRes(rawResId)
    }

    override fun play(source: DataSource) {
        log("play $source")
        this.dataSource = source
        silentLooping = false
        // Set before startToPlay. If no surface exists yet, the later onRenderViewCreate then
        // skips its RenderEvent and APM sees only this StartEvent.
        replayPending = true
        playWithApm(PlaybackEvent.StartEvent)
        startToPlay()
    }

    override fun playUri(uri: Uri) {
        super.playUri(uri)
    }

    override fun seekTo(time: Long): Boolean =
        if (isInPlayableState()) mediaPlayer?.seekTo(time) == true else false

    override fun setLooping(isLooping: Boolean) {
        setLooping(isLooping, false)
    }

    override fun setLooping(isLooping: Boolean, silentLoop:Boolean) {
        // Only stored here. isLooping reaches the backend at the next startToPlay, and silentLoop
        // is read when playback completes.
        playerConfig.isLooping = isLooping
        playerConfig.silentLoop = silentLoop
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        setPlayWhenReady(playWhenReady, null)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean, breakPoint: Long?) {
        playerConfig.playWhenReady = playWhenReady
        // The break point is kept only when auto-start is on. For example, (false, 5000) stores 0
        // and (true, null) stores 0.
        playerConfig.breakPoint = if (playWhenReady && breakPoint != null) breakPoint else 0L
    }

    override fun setAutoWakeLock(autoWakeLock: Boolean) {
        // Read on every Started state.
        playerConfig.autoWakeLock = autoWakeLock
    }

    override fun setAutoAudioFocus(autoAudioFocus: Boolean) {
        playerConfig.autoAudioFocus = autoAudioFocus
    }

    override fun setInnerListener(listener: IPlayerInnerListener) {
        this.innerListener = listener
    }

    override fun setListener(listener: IPlayerListener) {
        this.listener = listener
    }

    /**
     * 播放器是否处于可操作状态
     */
    private fun isInPlayableState(): Boolean {
        // Uses an exclusion list, so any state not named here, such as Prepared, Started, Paused,
        // Completed or Stopped, counts as playable.
        return playerState !is PlaybackState.Error
                && playerState != PlaybackState.End
                && playerState != PlaybackState.Idle
                && playerState != PlaybackState.Initialized
                && playerState != PlaybackState.Preparing
    }

    /**
     * 打印日志
     */
    private fun log(msg: String) {
        Logger2.i(logTag, msg)
    }

    /**
     * 在主线程执行操作
     */
    private fun runOnMainThread(function: () -> Unit) {
        // On the main thread the function runs inline, keeping call order. From any other thread
        // it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            function.invoke()
        } else {
            mainHandler.post(MainThreadTask(function))
        }
    }

    private fun playWithApm(playEvent: PlaybackEvent) {
        // 通知 APM 监控
        dataSource?.also {
            // Does nothing when dataSource is null. It reports both the requested core and the
            // resolved core.
            apmManager.play(playEvent, it, getPlayerCore(), getRealPlayerCore(), getRenderType())
        }
    }

    /** 重新开始播放 */
    private fun restartPlayback(fromLoop: Boolean) {
        log("rePlay fromLoop:$fromLoop")
        playerConfig.reset()
        replayPending = true
        // fromLoop chooses LoopPlayEvent for automatic looping and ReplayEvent for a user replay.
        playWithApm(if (fromLoop) PlaybackEvent.LoopPlayEvent else PlaybackEvent.ReplayEvent)
        startToPlay()
    }

    override fun onRenderViewCreate(surface: Surface?, surfaceHolder: SurfaceHolder?) {
        // Each new render target rebuilds the backend through startToPlay, so playback restarts
        // from the beginning even if it was already running.
        log("onRenderViewCreate surface:$surface surfaceHolder:$surfaceHolder")
        this.surface = surface
        this.surfaceHolder = surfaceHolder
        this.silentLooping = false
        // Skips the report when a play or replay is still waiting for this render target.
        if (!replayPending) {
            // 未经 play/rePlay 上报时，按渲染窗口创建事件上报
            playWithApm(PlaybackEvent.RenderEvent)
        }
        startToPlay()
    }

    /** 从渲染窗口创建结束之后，代表一切准备结束，进行播放工作 */
    private fun startToPlay() {
        // Becomes true once setDataSource succeeds. The catch block uses it to tell creation
        // failures from preparation failures.
        var create = false
        try {
            val currSurface = surface
            val currSurfaceHolder = surfaceHolder
            val currDataSource = dataSource
            // Without a target and without audioOnly nothing happens. replayPending then stays set
            // for the later onRenderViewCreate.
            if (currDataSource != null && (currSurface != null || currSurfaceHolder != null || audioOnly)) {
                if (replayPending) {
                    replayPending = false
                }

                // 停止原始播放逻辑，但不清理渲染窗口
                val playerCore = getRealPlayerCore()
                log("startToPlay ${playerConfig.playerCore} -> $playerCore")
                // Releases any previous backend but keeps surface and surfaceHolder for the new
                // one.
                stopPlayer(false)

                // APM 监控
                apmManager.startToPlay()

                // 创建播放器
                currDataSource.also {
                    // Throwing here sends an empty source into the catch block, which maps it to a
                    // source error.
                    if (it.isEmpty()) {
                        throw Exception("data source is empty")
                    }
                }
                // Any other core uses its playerImpl factory and falls back to
                // CcMediaPlayer(context, false) when the factory is null.
                this.mediaPlayer = when {
                    playerCore == PlayerType.mediaPlayer -> CcMediaPlayer(context, false)
                    playerCore == PlayerType.socPlayer -> CcMediaPlayer(context, true)
                    playerCore == PlayerType.exoPlayer -> CcExoPlayer(context, audioOnly)
                    else -> playerCore.playerImpl?.invoke() ?: CcMediaPlayer(context, false)
                }
                log("createPlayer $mediaPlayer")

                mediaPlayer?.setLooping(playerConfig.isLooping)
                // Set before preparing so that prepared, info and error callbacks reach this
                // object.
                mediaPlayer?.setPlayerListener(this)

                // 设置播放数据
                mediaPlayer?.setDataSource(context, dataSource!!)
                updatePlayerState(PlaybackState.Initialized)
                create = true

                // 设置显示元素
                surface?.also {
                    mediaPlayer?.setSurface(it)
                } ?: surfaceHolder?.also {
                    mediaPlayer?.setDisplay(it)
                } ?: run {
                    mediaPlayer?.setSurface(null)
                }
                // 播放准备
                mediaPlayer?.preparedAsync()
                updatePlayerState(PlaybackState.Preparing)
            }
        } catch (e: Exception) {
            silentLooping = false
            Logger2.e(logTag, "startToPlay", e)
            // Example mapping: if setDataSource throws, the backend exists and create is false,
            // giving SourceError. If preparedAsync throws, create is true, giving
            // CreateError.prepareAsync. If the source is empty, no backend was built, giving
            // SourceError. A constructor failure with a non-empty source gives CreateError.create.
            val error = mediaPlayer?.let {
                if (create) PlayerError.CreateError.prepareAsync(exp = e)
                else PlayerError.SourceError.create(dataSource, e)
            } ?: dataSource?.let {
                if (it.isEmpty()) PlayerError.SourceError.create(dataSource, e)
                else PlayerError.CreateError.create(exp = e)
            } ?: PlayerError.CreateError.create(exp = e)
            onPlayerError(error)
        }
    }

    /** 是否准备完成 */
    override fun hasPrepared(): Boolean {
        // True only when a backend exists and it has passed preparation.
        return mediaPlayer != null && (playerState == PlaybackState.Prepared
                || playerState == PlaybackState.Started
                || playerState == PlaybackState.Paused
                || playerState == PlaybackState.Completed)
    }

    private fun stopPlayer(wholeStop: Boolean) {
        if (mediaPlayer != null) {
            log("stopPlayer")
            // Stop is skipped in non-playable states, for example after Error. Release is still
            // called.
            if (isInPlayableState()) {
                if (mediaPlayer?.stop() == true) {
                    updatePlayerState(PlaybackState.Stopped)
                }
            }
            if (mediaPlayer?.release() == true) {
                // End triggers onPlayerStopped. If release returns false, the state is left
                // unchanged, but the reference is dropped anyway.
                updatePlayerState(PlaybackState.End)
            }
            mediaPlayer = null
        }
        if (wholeStop) {
            surface = null
            surfaceHolder = null
        }
    }

    override fun isPlaying(): Boolean {
        // Requires a playable state, so a backend that is still preparing reports false.
        return isInPlayableState() && mediaPlayer?.isPlaying() ?: false
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayerState(state: PlaybackState) {
        // The state is stored and APM is notified before the silent-loop filter, so APM still
        // records stops and completions during silent loops.
        playerState = state

        log("updatePlayerState $state")

        if (state == PlaybackState.Started) {
            apmManager.onPlayStart()
        } else if (state == PlaybackState.Paused) {
            apmManager.onPlayPaused()
        } else if (state == PlaybackState.Stopped
            || state == PlaybackState.Error
            || state == PlaybackState.End
            || state == PlaybackState.Completed
        ) {
            apmManager.onPlayStop()
        }

        // 轮播期间只监听重要状态
        if (silentLooping && (state == PlaybackState.Idle
            || state == PlaybackState.Initialized
            || state == PlaybackState.Prepared
            || state == PlaybackState.Preparing
            || state == PlaybackState.Stopped
            || state == PlaybackState.End)) {
            log("looping play ignored this state $playerState")
            return
        }
        log("onPlayerStateChanged $state")
        // Passed as the reason string in the wake lock and audio focus logs.
        val playState = "PlayState_$state"
        when (state) {
            PlaybackState.Idle -> {}

            PlaybackState.Initialized -> {}

            PlaybackState.Preparing -> {
                runOnMainThread {
                    listener?.onPlayerPreparing()
                }
            }

            PlaybackState.Prepared -> {
                runOnMainThread {
                    listener?.onPlayerPrepared()
                }
            }

            PlaybackState.Started -> {
                // The wake lock is acquired on every Started. Turning the option off releases any
                // lock still held.
                if (playerConfig.autoWakeLock) {
                    if (wakeLockManager == null) {
                        wakeLockManager = WakeLockManagerImpl()
                        log("createWakeLockManager $wakeLockManager")
                    }
                    if (wakeLockManager != null) {
                        log("acquireWakeLock $playState $mediaPlayer")
                        wakeLockManager?.acquireWakeLock(context, wakeLockTag)
                    }
                } else {
                    releaseWakeLock("config close")
                }

                // Audio focus is requested on every Started with this object as the focus
                // callback. Turning the option off abandons any focus still held.
                if (playerConfig.autoAudioFocus) {
                    if (audioManager == null) {
                        audioManager = AudioManagerImpl(context, this)
                        log("createAudioManager $audioManager")
                    }
                    if (audioManager != null) {
                        log("requireAudioFocus $playState $mediaPlayer")
                        audioManager?.requestAudioFocus()
                    }
                } else {
                    abandonAudioFocus("config close")
                }
            }

            PlaybackState.Paused -> {
                releaseWakeLock(playState)
            }

            PlaybackState.Stopped,
            PlaybackState.Error,
            PlaybackState.End -> {
                // Stopped, Error and End drop both the wake lock and audio focus. Only End tells
                // the listener that playback stopped.
                releaseWakeLock(playState)
                abandonAudioFocus(playState)

                if (state == PlaybackState.End) {
                    log("player stopped in end")
                    runOnMainThread {
                        listener?.onPlayerStopped()
                    }
                }
            }

            PlaybackState.Completed -> {
                runOnMainThread {
                    if (playerConfig.isLooping) {
                        log("looping mode replay")
                        // Set before restartPlayback, so with silentLoop on the restart's Stopped,
                        // End, Initialized, Preparing and Prepared states stay hidden. Because
                        // onPlayerCompleted already runs on the main thread, this restart runs
                        // inline, before onPlayerStateChanged(Completed) is delivered.
                        this@DraraLix.silentLooping = playerConfig.silentLoop
                        listener?.onPlayerLoopCompleteReplay()
                        // 循环播放通知
                        onPlayerInfo(PlayerEvent.LoopCompleteReplayEvent)
                        // 执行播放逻辑
                        restartPlayback(true)
                    } else {
                        listener?.onPlayerCompleted()
                        // Without looping, the wake lock is released here but audio focus is kept.
                        releaseWakeLock(playState)
                    }
                }
            }
        }

        runOnMainThread {
            // Sent for every state that passed the silent-loop filter, after that state's specific
            // callbacks.
            listener?.onPlayerStateChanged(state)
        }
    }

    /**
     * 播放器配置属性
     */
    inner class PlayerConfig {
        /** 播放核心类型 */
        var playerCore: PlayerType = mPlayerCore
        /** 自动唤醒锁开关，默认关闭 */
        var autoWakeLock: Boolean = false
        /** 自动音频焦点管理开关，默认关闭 */
        var autoAudioFocus: Boolean = false
        /** 循环播放开关，默认关闭 */
        var isLooping: Boolean = false
        /** 循环重播时静默，不上报中间状态，默认关闭 */
        var silentLoop: Boolean = false
        /** 播放准备完成后自动开始播放，默认开启 */
        var playWhenReady: Boolean = true
        /** 断点续播时间戳（毫秒），0表示从头开始 */
        var breakPoint: Long = 0L

        /**
         * Restores only the one-shot start options. Core, looping, wake lock and focus flags
         * survive a replay.
         */
        fun reset() {
            log("player config reset")
            playWhenReady = true
            breakPoint = 0L
        }
    }

    /**
     * 播放器播放完成
     */
    override fun onPlayerCompleted() {
        // Runs on the main thread, so the Completed handling and any loop restart happen there.
        runOnMainThread {
            apmManager.onPlayComplete()
            updatePlayerState(PlaybackState.Completed)
        }
    }

    /**
     * 播放器错误
     */
    override fun onPlayerError(error: PlayerError?) {
        // The order matters. APM is notified first, then the Error state drops wake lock and
        // focus, then the listener is told. Because the state is Error, stopPlayer skips stop and
        // only releases. It keeps the render target so a rePlay can reuse it.
        apmManager.onPlayError(error)
        updatePlayerState(PlaybackState.Error)
        runOnMainThread {
            listener?.onPlayerError(error)
        }
        stopPlayer(false)
    }

    override fun onPlayerIdle() {
        updatePlayerState(PlaybackState.Idle)
    }

    override fun onPlayerInfo(info: PlayerEvent, what: Int?, extra: Int?) {
        if (info == PlayerEvent.BufferStartEvent) {
            // 缓冲标记时间
            apmManager.onBufferStart()

            runOnMainThread {
                listener?.onPlayerBufferStart()
            }
        } else if (info == PlayerEvent.BufferEndEvent) {
            // 缓冲结束
            apmManager.onBufferEnd()

            runOnMainThread {
                listener?.onPlayerBufferEnd()
            }
        } else if (info == PlayerEvent.VideoRenderStartEvent && !silentLooping && !audioOnly) {
            // 渲染标记时间
            apmManager.onPlayVideoRender()

            runOnMainThread {
                listener?.onPlayerVideoRender()
            }
        }
    }

    override fun onPlayerPrepared() {
        // 播放准备完成，可能开始播放或者跳转到断点
        runOnMainThread {
            // The duration is recorded before the Prepared state is set.
            apmManager.onPlayPrepared(mediaPlayer?.getDuration() ?: 0L)
            updatePlayerState(PlaybackState.Prepared)
            // 准备完成即开始播放
            if (playerConfig.playWhenReady) {
                log("onPrepared to start")
                if (isInPlayableState() && mediaPlayer?.start() == true) {
                    // During a silent loop the backend starts but the state stays Prepared. That
                    // state still counts as playable, but the wake lock and focus are not
                    // requested again.
                    if (!silentLooping) {
                        updatePlayerState(PlaybackState.Started)
                    }
                }
            }
            // 用户定位到断点位置
            playerConfig.breakPoint.also {
                // A break point is sought after starting. play does not clear it, so it applies
                // again to every later play until rePlay or setPlayWhenReady resets it.
                if (it > 0) {
                    log("onPrepared to break point $it")
                    seekTo(it)
                }
            }
        }
    }

    override fun onPlayerSeekCompleted() {
        runOnMainThread {
            listener?.onPlayerSeekCompleted()
        }
    }

    override fun onPlayerVideoCreate(width: Int?, height: Int?) {
        log("onPlayerVideoCreate $width x $height")
        // Forwards the video size to the inner listener on the main thread.
        runOnMainThread {
            innerListener?.onPlayerVideoCreate(width, height)
        }
    }

    private fun abandonAudioFocus(playState: String) {
        if (audioManager != null) {
            log("abandonAudioFocus $playState $mediaPlayer")
            audioManager?.abandonAudioFocus()
            // Set to null so the next Started creates a new manager and requests focus again.
            audioManager = null
        }
    }

    private fun releaseWakeLock(playState: String) {
        if (wakeLockManager != null) {
            log("releaseWakeLock $playState $mediaPlayer")
            wakeLockManager?.releaseWakeLock(wakeLockTag)
            // Set to null so the next Started creates a new manager and acquires the lock again.
            wakeLockManager = null
        }
    }

}

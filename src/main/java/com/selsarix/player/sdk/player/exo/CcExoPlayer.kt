/*
 * Adapts a SimpleExoPlayer to the BaseMediaPlayer contract and turns ExoPlayer callbacks into
 * IMediaPlayerListener events. A caller first picks a setDataSource* method, which builds and
 * stores a MediaSource chosen by the URI's inferred content type. preparedAsync then hands that
 * source to the player, and start, pause and seekTo control it. Three volatile flags, prepared,
 * firstFrameRendered and buffering, make sure each preparation reports prepared once and first
 * frame once, and pair buffer start with buffer end; preparedAsync, stop and release clear them.
 * Most control and query methods catch exceptions, log them and return a neutral value such as 0,
 * false or normal speed.
 */
package com.selsarix.player.sdk.player.exo

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import app.playback.PlaybackSpeed
import app.playback.PlayerError
import app.playback.PlayerEvent
import app.player.log.Logger2
import com.selsarix.player.sdk.base.player.BaseMediaPlayer
import com.selsarix.player.sdk.base.player.IMediaPlayerListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.io.File

/**
 * With audioOnly set, the player is built with AudioRenderersFactory, so it has no video renderer
 * and the video callbacks below never fire.
 */
class CcExoPlayer(context: Context, audioOnly: Boolean) : BaseMediaPlayer(context), Player.EventListener,
    VideoRendererEventListener, AudioRendererEventListener {
    /**
     * Null until setPlayerListener is called; every notification uses a safe call, so events
     * raised before then are dropped.
     */
    private var playerListener: IMediaPlayerListener? = null
    /**
     * Used only by the data source factory in prepareMediaSource, which loads segments and
     * progressive media.
     */
    private val userAgent by lazy { "${context.packageName}.CcExoPlayer" }
    private var mediaSource: MediaSource? = null
    /**
     * Set by the first onAudioEnabled or onVideoEnabled after preparedAsync, so onPlayerPrepared
     * is sent once per preparation.
     */
    @Volatile
    private var prepared = false
    /**
     * Guards VideoRenderStartEvent so it goes out only for the first rendered frame of each
     * preparation.
     */
    @Volatile
    private var firstFrameRendered = false
    /**
     * True from a BufferStartEvent until the matching BufferEndEvent. STATE_BUFFERING or seekTo
     * sets it, and stopBuffering clears it.
     */
    @Volatile
    private var buffering = false
    /**
     * The main thread; media source events now reach the event logger through the player itself.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Sends BufferEndEvent only while a buffering period is open. READY, a first frame or a speed
     * change can therefore call this freely without sending an end event that has no start.
     */
    private fun stopBuffering() {
        if (buffering) {
            buffering = false
            playerListener?.onPlayerInfo(PlayerEvent.BufferEndEvent)
        }
    }

    /**
     * Called from both onAudioEnabled and onVideoEnabled. For a stream with audio and video,
     * whichever renderer is enabled first sends onPlayerPrepared, and the second call does
     * nothing. "Prepared" here means a renderer was enabled, not that the player reached
     * STATE_READY.
     */
    private fun notifyPrepared() {
        log("checkPrepared $prepared")
        if (!prepared) {
            prepared = true
            log("onPlayerPrepared")
            playerListener?.onPlayerPrepared()
        }
    }

    private val logTag = "ExoPlayer"

    /**
     * The playerTag prefix lets log lines from several instances be told apart.
     */
    private fun log(content: String) {
        Logger2.i(logTag, "player@$playerTag -> $content")
    }

    /**
     * Only builds and stores the source; nothing loads until preparedAsync. A second call replaces
     * the stored source. context!! throws if the base class holds no context.
     */
    private fun prepareMediaSource(uri: Uri) {

        val mainHandler = handler
        val bandwidthMeter = DefaultBandwidthMeter()
        // The factory with the user agent and bandwidth meter loads chunks, segments and
        // progressive media. The plain factory below loads the DASH and SmoothStreaming manifests.
        val dataSourceFactory = DefaultDataSourceFactory(context!!, userAgent, bandwidthMeter)
        val mediaDataSourceFactory = DefaultDataSourceFactory(context!!)

        // The type is inferred from the URI, mainly its extension. For example, ".../live.m3u8"
        // gives TYPE_HLS and the HLS factory, and ".../clip.mp4" gives TYPE_OTHER and the
        // progressive factory.
        val type = Util.inferContentType(uri)
        val mediaSourceFactory: MediaSourceFactory = when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), mediaDataSourceFactory)
            C.TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(dataSourceFactory), mediaDataSourceFactory)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
            }
        }
        mediaSource = mediaSourceFactory.createMediaSource(uri)
    }

    /**
     * Hex form of this object's hashCode, used only to tag log lines.
     */
    private val playerTag: String by lazy { Integer.toHexString(hashCode()) }
    /**
     * Logs the player's analytics events, using the track selector to describe track choices.
     */
    private val eventLogger: EventLogger

    private val player: SimpleExoPlayer

    init {
        // The track selector uses the player's bandwidth meter, separate from the per-source meter
        // created in prepareMediaSource.
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        eventLogger = EventLogger(trackSelector)
        // The same track selector serves both branches; only the renderers differ.
        player = if (audioOnly) {
            SimpleExoPlayer.Builder(context, AudioRenderersFactory(context)).setTrackSelector(trackSelector).build()
        } else {
            SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        }
        // Registered as the Player.EventListener, this class receives state changes, errors, seek
        // completion and timeline and track changes.
        player.addListener(this)
        player.addAnalyticsListener(eventLogger)
        // Forwards four analytics callbacks to this class's methods of the same name and drops the
        // EventTime. This is how renderer enabling, the first frame and size changes reach the
        // code that sends onPlayerPrepared, VideoRenderStartEvent and onPlayerVideoCreate.
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) = this@CcExoPlayer.onVideoEnabled(counters)
            override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) = this@CcExoPlayer.onAudioEnabled(counters)
            override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) = this@CcExoPlayer.onRenderedFirstFrame(output, renderTimeMs)
            override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) = this@CcExoPlayer.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
        })
    }

    /**
     * Returns 0 if the player throws.
     */
    override fun getCurrentPosition(): Long {
        try {
            return player.currentPosition
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return 0
    }

    /**
     * Passes ExoPlayer's value through unchanged, so an unknown duration comes back as
     * C.TIME_UNSET, not 0. Returns 0 only if the call throws.
     */
    override fun getDuration(): Long {
        try {
            return player.duration
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return 0
    }

    /**
     * Matches floats exactly. A speed set through setSpeed with 1.5 reads back as
     * PlaybackSpeedOneAndHalf, but a speed such as 1.1 matches no branch and is reported as
     * normal.
     */
    override fun getSpeed(): PlaybackSpeed {
        try {
            val playbackParameters = player.playbackParameters
            return when (playbackParameters.speed) {
                0.5f -> PlaybackSpeed.PlaybackSpeedHalf
                0.75f -> PlaybackSpeed.PlaybackSpeedThreeQuarter
                1.25f -> PlaybackSpeed.PlaybackSpeedOneAndQuarter
                1.5f -> PlaybackSpeed.PlaybackSpeedOneAndHalf
                2.0f -> PlaybackSpeed.PlaybackSpeedDouble
                else -> PlaybackSpeed.PlaybackSpeedNormal
            }
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return PlaybackSpeed.PlaybackSpeedNormal
    }

    /**
     * videoFormat is null before a video track is selected, and always in audio-only mode. The !!
     * then throws, the exception is caught, and 0 is returned.
     */
    override fun getVideoHeight(): Int {
        try {
            return player.videoFormat!!.height
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return 0
    }

    /**
     * Same null handling as getVideoHeight: 0 when there is no video format.
     */
    override fun getVideoWidth(): Int {
        try {
            return player.videoFormat!!.width
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return 0
    }

    /**
     * False while buffering, even with playWhenReady set, because it requires STATE_READY.
     */
    override fun isPlaying(): Boolean {
        try {
            return (player.playbackState == Player.STATE_READY) && player.playWhenReady
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    override fun onAudioDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        log("onAudioDecoderInitialized $decoderName $initializedTimestampMs $initializationDurationMs")
    }

    override fun onAudioDisabled(counters: DecoderCounters) {
        log("onAudioDisabled $counters")
    }

    /**
     * Audio enabling counts as prepared, so audio-only playback still gets onPlayerPrepared.
     */
    override fun onAudioEnabled(counters: DecoderCounters) {
        log("onAudioEnabled $counters")
        notifyPrepared()
    }

    override fun onAudioInputFormatChanged(format: Format) {
        log("onAudioInputFormatChanged $format")
    }

    fun onAudioSessionId(audioSessionId: Int) {
        log("onAudioSessionId $audioSessionId")
    }

    override fun onAudioUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        log("onAudioSinkUnderrun $bufferSize $bufferSizeMs $elapsedSinceLastFeedMs")
    }

    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
        log("onDroppedFrames $count $elapsedMs")
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        log("onLoadingChanged $isLoading")
    }

    /**
     * A change of playback parameters also closes an open buffering period.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        log("onPlaybackParametersChanged $playbackParameters")
        stopBuffering()
    }

    /**
     * TYPE_SOURCE maps to SourceError, TYPE_RENDERER to CreateError, and every other type to
     * UnknownError, which carries the original exception.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        log("onPlayerError ${error?.message} ${error?.cause} $error")
        val playerError = when (error?.type) {
            ExoPlaybackException.TYPE_SOURCE -> PlayerError.SourceError.error(exp = error)
            ExoPlaybackException.TYPE_RENDERER -> PlayerError.CreateError.error(exp = error)
            else -> PlayerError.UnknownError.error(exp = error)
        }
        playerListener?.onPlayerError(playerError)
    }

    /**
     * The playback state maps to completed, idle, buffer start or buffer end.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        try {
            log("onPlayerStateChanged $playWhenReady $playbackState")
            when (playbackState) {
                Player.STATE_ENDED -> {
                    playerListener?.onPlayerCompleted()
                }
                Player.STATE_IDLE -> {
                    playerListener?.onPlayerIdle()
                }
                Player.STATE_BUFFERING -> {
                    // Skipped when buffering is already set, for example by seekTo, so a seek
                    // sends only one BufferStartEvent.
                    if (!buffering) {
                        buffering = true
                        playerListener?.onPlayerInfo(PlayerEvent.BufferStartEvent)
                    }
                }
                Player.STATE_READY -> {
                    stopBuffering()
                }
            }
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        log("onPositionDiscontinuity $reason")
    }

    /**
     * Sends VideoRenderStartEvent once per preparation, and every rendered frame reported here
     * also closes any open buffering period.
     */
    override fun onRenderedFirstFrame(surface: Any, renderTimeMs: Long) {
        log("onRenderedFirstFrame $surface")
        if (!firstFrameRendered) {
            playerListener?.onPlayerInfo(PlayerEvent.VideoRenderStartEvent)
            firstFrameRendered = true
        }
        stopBuffering()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        log("onRepeatModeChanged $repeatMode")
    }

    /**
     * Reports seek completion only. The end of the buffering that seekTo opened comes from
     * stopBuffering.
     */
    override fun onSeekProcessed() {
        log("onSeekProcessed")
        playerListener?.onPlayerSeekCompleted()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        log("onShuffleModeEnabledChanged $shuffleModeEnabled")
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        log("onTimelineChanged $timeline $manifest $reason")
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        log("onTracksChanged $trackGroups $trackSelections")
    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        log("onVideoDecoderInitialized $decoderName $initializedTimestampMs $initializationDurationMs")
    }

    override fun onVideoDisabled(counters: DecoderCounters) {
        log("onVideoDisabled $counters")
    }

    override fun onVideoEnabled(counters: DecoderCounters) {
        log("onVideoEnabled $counters")
        notifyPrepared()
    }

    override fun onVideoInputFormatChanged(format: Format) {
        log("onVideoInputFormatChanged $format")
    }

    /**
     * Forwards every size change, so onPlayerVideoCreate can fire more than once for one source.
     */
    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        log("onVideoSizeChanged ${width}x$height $unappliedRotationDegrees $pixelWidthHeightRatio")
        playerListener?.onPlayerVideoCreate(width, height)
    }

    /**
     * Only clears playWhenReady; position and buffered data stay in place, and start resumes from
     * here.
     */
    override fun pause(): Boolean {
        try {
            log("pause")
            player.playWhenReady = false
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    /**
     * Clears the three flags so the new preparation sends prepared and first-frame events again. A
     * setDataSource* call must come first; otherwise mediaSource!! throws, and this method has no
     * catch.
     */
    override fun preparedAsync() {
        log("preparedAsync")
        buffering = false
        firstFrameRendered = false
        prepared = false
        player.prepare(mediaSource!!)
    }

    /**
     * Flags are cleared only after player.release() returns without throwing.
     */
    override fun release(): Boolean {
        try {
            log("release")
            player.release()
            log("release end")
            firstFrameRendered = false
            buffering = false
            prepared = false
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    /**
     * Stops the player and moves the position back to 0 but leaves the three flags as they are;
     * preparedAsync clears them before the next preparation.
     */
    override fun reset(): Boolean {
        try {
            log("reset")
            player.stop()
            player.seekTo(0)
            log("reset end")
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    /**
     * Opens a buffering period before the seek starts. The STATE_BUFFERING that follows then sends
     * no second start, and READY, the first frame or a speed change closes the period.
     */
    override fun seekTo(time: Long): Boolean {
        try {
            log("seekTo $time isBuffering:$buffering")
            buffering = true
            playerListener?.onPlayerInfo(PlayerEvent.BufferStartEvent)
            player.seekTo(time)
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    override fun setDataSourceAssets(context: Context, assetsFileName: String) {
        log("setDataSource assets $assetsFileName")
        val uri = Uri.parse("asset:///$assetsFileName")
        prepareMediaSource(uri)
    }

    override fun setDataSourceFile(context: Context, localFilePath: String) {
        log("setDataSource file $localFilePath")
        val uri = Uri.fromFile(File(localFilePath))
        prepareMediaSource(uri)
    }

    override fun setDataSourceRaw(context: Context, rawResId: Int) {
        log("setDataSource raw $rawResId")
        val uri = Uri.parse("rawresource:///$rawResId")
        prepareMediaSource(uri)
    }

    override fun setDataSourceUri(context: Context, uri: Uri) {
        log("setDataSource uri $uri")
        prepareMediaSource(uri)
    }

    override fun setDataSourceUrl(context: Context, url: String) {
        log("setDataSource url $url")
        val uri = Uri.parse(url)
        prepareMediaSource(uri)
    }

    /**
     * Passing null detaches the video output.
     */
    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        try {
            log("setDisplay $surfaceHolder")
            player.setVideoSurfaceHolder(surfaceHolder)
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun setLooping(isLooping: Boolean) {
        try {
            log("setLooping $isLooping")
            // REPEAT_MODE_ONE repeats the current item indefinitely.
            player.repeatMode = if (isLooping) {
                Player.REPEAT_MODE_ONE
            } else {
                Player.REPEAT_MODE_OFF
            }
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun setPlayerListener(listener: IMediaPlayerListener) {
        log("setPlayerListener $listener")
        playerListener = listener
    }

    /**
     * Only speed changes; pitch stays fixed at 1. The resulting onPlaybackParametersChanged also
     * ends any open buffering period.
     */
    override fun setSpeed(playSpeed: PlaybackSpeed): Boolean {
        try {
            log("setPlaySpeed ${playSpeed.speed}")
            player.playbackParameters = PlaybackParameters(playSpeed.speed, 1f)
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    override fun setSurface(surface: Surface?) {
        try {
            log("setSurface $surface")
            player.setVideoSurface(surface)
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun setVolume(volume: Float) {
        try {
            log("setVolume $volume")
            player.volume = volume
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    /**
     * Only sets playWhenReady; if the player is still preparing or buffering, playback begins when
     * it reaches READY.
     */
    override fun start(): Boolean {
        try {
            log("start")
            player.playWhenReady = true
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }

    /**
     * Unlike reset, this clears all three flags.
     */
    override fun stop(): Boolean {
        try {
            log("stop")
            player.stop()
            log("stop end")
            firstFrameRendered = false
            buffering = false
            prepared = false
            return true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
        return false
    }
}

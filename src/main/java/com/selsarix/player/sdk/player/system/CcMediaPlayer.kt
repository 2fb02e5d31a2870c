/*
 * Wraps the platform MediaPlayer behind the BaseMediaPlayer contract and forwards its callbacks to
 * one IMediaPlayerListener as SDK events. The constructor sets a shared system property that
 * selects the SoC or default player core, then builds the MediaPlayer and registers this object
 * for all seven callback kinds. Control calls go straight to the player; most catch exceptions and
 * return false or a default instead of throwing. Two volatile flags drop repeated render-start and
 * buffering events. preparedAsync, stop and release clear these flags, so each new preparation can
 * report them again.
 */
package com.selsarix.player.sdk.player.system

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.selsarix.player.sdk.base.player.BaseMediaPlayer
import com.selsarix.player.sdk.base.player.IMediaPlayerListener
import app.player.log.Logger2
import app.player.log.SystemPropertyHelper
import app.playback.PlaybackSpeed
import app.playback.PlayerError
import app.playback.PlayerEvent
import java.io.File
import java.io.IOException

/**
 * socPlayerCore picks both the log tag and the property value written before the MediaPlayer is
 * created.
 */
public class CcMediaPlayer(context: Context, socPlayerCore: Boolean) : BaseMediaPlayer(context),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Stays null until setPlayerListener is called, so callbacks that arrive earlier are dropped
     * by the safe calls.
     */
    private var playerListener: IMediaPlayerListener? = null

    /**
     * Volatile because preparedAsync, stop and release clear it from control calls, while onInfo
     * reads and sets it from MediaPlayer callbacks.
     */
    @Volatile
    private var isRenderingStarted = false

    /**
     * True between a forwarded buffering start and its matching end, so BufferStart and BufferEnd
     * events always alternate.
     */
    @Volatile
    private var isBuffering = false

    private var logTag = "MediaPlayer"

    /**
     * The hex hash code is computed once and prefixed to every log line, so lines from two players
     * running at once can be told apart.
     */
    private val _playerTag by lazy { Integer.toHexString(this@CcMediaPlayer.hashCode()) }

    private val player: MediaPlayer

    init {
        logTag = if (socPlayerCore) "SocPlayer" else "MediaPlayer"
        // The property is set before MediaPlayer() on the next line, so the new player is created
        // after the core switch is in place.
        setUseSocPlayerCore(socPlayerCore)
        player = MediaPlayer()
        log("init player $player")
        player.setOnPreparedListener(this)
        player.setOnInfoListener(this)
        player.setOnErrorListener(this)
        player.setOnCompletionListener(this)
        player.setOnSeekCompleteListener(this)
        player.setOnBufferingUpdateListener(this)
        player.setOnVideoSizeChangedListener(this)
        // From API 26 the usage and content type go through AudioAttributes; older versions only
        // get the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        // Keeps the screen on only while playback is running, once a display is attached.
        player.setScreenOnWhilePlaying(true)
        playerListener?.onPlayerIdle()
    }

    private fun log(message: String) {
        Logger2.i(logTag, "player@" + _playerTag + " -> " + message)
    }

    override fun getCurrentPosition(): Long {
        // MediaPlayer throws IllegalStateException in states where position is not defined; this
        // getter then reports 0 instead of failing.
        val position: Long? = try {
            player.currentPosition.toLong()
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return position ?: 0L
    }

    override fun getDuration(): Long {
        val duration: Long? = try {
            player.duration.toLong()
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return duration ?: 0L
    }

    override fun getSpeed(): PlaybackSpeed {
        val playSpeed: PlaybackSpeed? = try {
            // The float must match exactly, so 1.75 or 1.0 both fall to PlaybackSpeedNormal, as
            // does any read that throws.
            when (player.playbackParams.speed) {
                0.5f -> PlaybackSpeed.PlaybackSpeedHalf
                0.75f -> PlaybackSpeed.PlaybackSpeedThreeQuarter
                1.25f -> PlaybackSpeed.PlaybackSpeedOneAndQuarter
                1.5f -> PlaybackSpeed.PlaybackSpeedOneAndHalf
                2.0f -> PlaybackSpeed.PlaybackSpeedDouble
                else -> PlaybackSpeed.PlaybackSpeedNormal
            }
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return playSpeed ?: PlaybackSpeed.PlaybackSpeedNormal
    }

    override fun getVideoHeight(): Int {
        val height: Int? = try {
            player.videoHeight
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return height ?: 0
    }

    override fun getVideoWidth(): Int {
        val width: Int? = try {
            player.videoWidth
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return width ?: 0
    }

    override fun isPlaying(): Boolean {
        val playing: Boolean? = try {
            player.isPlaying
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            null
        }
        return playing ?: false
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        log("onBufferingUpdate $percent")
    }

    override fun onCompletion(mp: MediaPlayer?) {
        log("onCompletion")
        playerListener?.onPlayerCompleted()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        log("onError $what,$extra")
        // Some devices report these codes without a real failure
        if (what == -38 && extra == 0) {
            log("onError ignored for compat")
            return true
        }
        if (what == -22 && extra == 0) {
            log("onError ignored for compat")
            return true
        }
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -5006) {
            log("onError ignored for compat")
            return true
        }
        // The text is chosen from extra only; any other extra, such as a vendor code, gives a null
        // message while what and extra are still passed on.
        val message: String? = when (extra) {
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "\u4e0d\u652f\u6301\u7684\u97f3\u89c6\u9891\u683c\u5f0f"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "\u97f3\u89c6\u9891\u683c\u5f0f\u9519\u8bef"
            MediaPlayer.MEDIA_ERROR_IO -> "\u64ad\u653e\u5668IO\u9519\u8bef"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "\u64ad\u653e\u5668\u64cd\u4f5c\u8d85\u65f6"
            else -> null
        }
        playerListener?.onPlayerError(PlayerError.CreateError.error(message, what, extra))
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        log("onInfo $what,$extra")
        when (what) {
            // video rendering start, reported once per preparation
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> if (!isRenderingStarted) {
                isRenderingStarted = true
                playerListener?.onPlayerInfo(PlayerEvent.VideoRenderStartEvent, what, extra)
            }
            // buffering start
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> if (!isBuffering) {
                isBuffering = true
                playerListener?.onPlayerInfo(PlayerEvent.BufferStartEvent, what, extra)
            }
            // buffering end
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> if (isBuffering) {
                isBuffering = false
                playerListener?.onPlayerInfo(PlayerEvent.BufferEndEvent, what, extra)
            }
            else -> playerListener?.onPlayerInfo(PlayerEvent.UnknownEvent, what, extra)
        }
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        log("onPrepared " + mp?.videoWidth + " x " + mp?.videoHeight)
        playerListener?.onPlayerPrepared()
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        log("onSeekComplete")
        playerListener?.onPlayerSeekCompleted()
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        log("onVideoSizeChanged ${width}x$height")
        playerListener?.onPlayerVideoCreate(width, height)
    }

    override fun pause(): Boolean {
        return try {
            log("pause")
            player.pause()
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    override fun preparedAsync() {
        log("preparedAsync")
        // The flags are cleared before prepareAsync, which returns at once; onPrepared arrives
        // later through the listener.
        isRenderingStarted = false
        isBuffering = false
        player.prepareAsync()
    }

    override fun release(): Boolean {
        return try {
            log("release")
            player.release()
            log("release end")
            // Writes the non-SoC value back to the shared property when this player is torn down.
            setUseSocPlayerCore(false)
            isRenderingStarted = false
            isBuffering = false
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    /**
     * Unlike stop and release, reset leaves both event flags as they are.
     */
    override fun reset(): Boolean {
        return try {
            log("reset")
            player.reset()
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    override fun seekTo(time: Long): Boolean {
        return try {
            log("seekTo $time")
            // MediaPlayer.seekTo takes Int milliseconds, so positions beyond Int.MAX_VALUE do not
            // survive this narrowing.
            player.seekTo(time.toInt())
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    /**
     * Failures propagate as IOException instead of being caught like the control calls.
     */
    @Throws(IOException::class)
    override fun setDataSourceAssets(context: Context, assetsFileName: String) {
        log("setDataSource assets $assetsFileName")
        val descriptor = context.assets.openFd(assetsFileName)
        // use closes the asset descriptor once setDataSource returns, including when it throws.
        descriptor.use {
            // A negative declared length means the length is unknown, so the whole descriptor is
            // passed; otherwise only the asset's slice of the package file is read.
            if (descriptor.declaredLength < 0L) {
                player.setDataSource(descriptor.fileDescriptor)
            } else {
                player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.declaredLength)
            }
        }
    }

    @Throws(IOException::class)
    override fun setDataSourceFile(context: Context, localFilePath: String) {
        log("setDataSource file $localFilePath")
        player.setDataSource(context, Uri.fromFile(File(localFilePath)))
    }

    @Throws(IOException::class)
    override fun setDataSourceRaw(context: Context, rawResId: Int) {
        log("setDataSource raw $rawResId")
        val rawFileFd = context.resources.openRawResourceFd(rawResId)
        // Raw resources are opened the same way as assets, with the same unknown-length fallback
        // and the same closing through use.
        rawFileFd.use {
            if (rawFileFd.declaredLength < 0L) {
                player.setDataSource(rawFileFd.fileDescriptor)
            } else {
                player.setDataSource(rawFileFd.fileDescriptor, rawFileFd.startOffset, rawFileFd.declaredLength)
            }
        }
    }

    @Throws(IOException::class)
    override fun setDataSourceUri(context: Context, uri: Uri) {
        log("setDataSource uri $uri")
        // No request headers are sent for the URI.
        player.setDataSource(context, uri, null)
    }

    @Throws(IOException::class)
    override fun setDataSourceUrl(context: Context, url: String) {
        log("setDataSource url $url")
        // The string is parsed as is, so a bare path without a scheme becomes a URI with no
        // scheme.
        player.setDataSource(context, Uri.parse(url), null)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        try {
            log("setDisplay $surfaceHolder")
            // A null holder detaches the display; a failure is only logged.
            player.setDisplay(surfaceHolder)
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun setLooping(isLooping: Boolean) {
        try {
            log("setLooping $isLooping")
            player.isLooping = isLooping
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives callbacks.
     */
    override fun setPlayerListener(listener: IMediaPlayerListener) {
        log("setPlayerListener $listener")
        playerListener = listener
    }

    override fun setSpeed(playSpeed: PlaybackSpeed): Boolean {
        return try {
            log("setPlaySpeed " + playSpeed.speed)
            // The current params are read, changed and written back, so settings other than speed
            // stay as they were.
            val playbackParams = player.playbackParams
            playbackParams.setSpeed(playSpeed.speed)
            player.playbackParams = playbackParams
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    override fun setSurface(surface: Surface?) {
        try {
            log("setSurface $surface")
            player.setSurface(surface)
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun setVolume(volume: Float) {
        try {
            log("setVolume $volume")
            // The same level goes to both channels; the value is passed through without checking
            // its range.
            player.setVolume(volume, volume)
        } catch (e: Exception) {
            Logger2.w("run catch", e)
        }
    }

    override fun start(): Boolean {
        return try {
            log("start")
            player.start()
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    override fun stop(): Boolean {
        return try {
            log("stop")
            player.stop()
            log("stop end")
            // After stop, a new preparedAsync is needed before playback, so the flags are cleared
            // here as well.
            isRenderingStarted = false
            isBuffering = false
            true
        } catch (e: Exception) {
            Logger2.w("run catch", e)
            false
        }
    }

    private companion object {
        /**
         * Switches the system player core through a system property: "true" selects the SoC player.
         */
        fun setUseSocPlayerCore(useSocPlayerCore: Boolean) {
            val value = if (useSocPlayerCore) "true" else ""
            // The helper's result is only logged; callers get no sign of whether the write took
            // effect.
            val result = SystemPropertyHelper.setProperty("third.get.socmediaplayer", value)
            Logger2.i("setUseSocPlayerCore third.get.socmediaplayer -> $value -> $result")
        }
    }
}

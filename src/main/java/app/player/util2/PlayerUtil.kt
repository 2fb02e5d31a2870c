/*
 * Translates between the app's playback types and the plugin API's display mode, speed, state and
 * resolution types. The only state is the 4K flag set by set4kResolutionSupport. That flag decides
 * whether getDefinition and getResolution map UHD and 4K, so it must be set before those calls can
 * report 4K.
 */
package app.player.util2

import app.playback.AspectRatio
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.sdk.own.data.VideoDefinition

object PlayerUtil {

    private var fourKSupported = false

    /**
     * Unrecognised or null ratios give null here. The reverse overload below falls back to
     * AspectRatioAuto for anything but 16:9 and 4:3, including null.
     */
    fun formatDisplayMode(aspectRatio: AspectRatio?) = CcMoviePlayerDisplayMode.run {
        when {
            aspectRatio == AspectRatio.AspectRatio16x9 -> Mode_16_9
            aspectRatio == AspectRatio.AspectRatio4x3 -> Mode_4_3
            aspectRatio == AspectRatio.AspectRatioAuto -> Mode_Auto
            else -> null
        }
    }

    fun formatDisplayMode(mode: CcMoviePlayerDisplayMode?) = when (mode) {
        CcMoviePlayerDisplayMode.Mode_16_9 -> AspectRatio.AspectRatio16x9
        CcMoviePlayerDisplayMode.Mode_4_3 -> AspectRatio.AspectRatio4x3
        else -> AspectRatio.AspectRatioAuto
    }

    fun formatSpeed(speed: PlaybackSpeed):Float {
        return when {
            speed == PlaybackSpeed.PlaybackSpeedHalf -> 0.5f
            speed == PlaybackSpeed.PlaybackSpeedThreeQuarter -> 0.75f
            speed == PlaybackSpeed.PlaybackSpeedNormal -> 1.0f
            speed == PlaybackSpeed.PlaybackSpeedOneAndQuarter -> 1.25f
            speed == PlaybackSpeed.PlaybackSpeedOneAndHalf -> 1.5f
            speed == PlaybackSpeed.PlaybackSpeedDouble -> 2.0f
            else -> 1.0F
        }
    }

    /**
     * Matches floats exactly, so a computed 0.7500001f or an unsupported 3.0f falls back to
     * PlaybackSpeedNormal. This mirrors the 1.0 fallback of formatSpeed(PlaybackSpeed).
     */
    fun formatSpeed(speed: Float): PlaybackSpeed {
        return when {
            speed == 0.5f -> PlaybackSpeed.PlaybackSpeedHalf
            speed == 0.75f -> PlaybackSpeed.PlaybackSpeedThreeQuarter
            speed == 1.0f -> PlaybackSpeed.PlaybackSpeedNormal
            speed == 1.25f -> PlaybackSpeed.PlaybackSpeedOneAndQuarter
            speed == 1.5f -> PlaybackSpeed.PlaybackSpeedOneAndHalf
            speed == 2.0f -> PlaybackSpeed.PlaybackSpeedDouble
            else -> PlaybackSpeed.PlaybackSpeedNormal
        }
    }

    /**
     * Idle, End and null all collapse to Idle, so the original state cannot be recovered from the
     * result. Any other unlisted state reaches the else branch non-null and is passed to other by
     * its toString text.
     */
    fun formatState(state: PlaybackState?) = when {
        state == PlaybackState.Idle || state == PlaybackState.End || state == null -> CcMoviePlayerState.Idle
        state == PlaybackState.Initialized -> CcMoviePlayerState.Initialized
        state == PlaybackState.Preparing -> CcMoviePlayerState.Preparing
        state == PlaybackState.Prepared -> CcMoviePlayerState.Prepared
        state == PlaybackState.Started -> CcMoviePlayerState.Playing
        state == PlaybackState.Paused -> CcMoviePlayerState.Paused
        state == PlaybackState.Stopped -> CcMoviePlayerState.Stopped
        state == PlaybackState.Error -> CcMoviePlayerState.Error
        state == PlaybackState.Completed -> CcMoviePlayerState.Completed
        else -> CcMoviePlayerState.other(state.toString())
    }

    /**
     * Keys on the resolution code string. A null resolution, an unknown code, or UHD without 4K
     * support gives an empty string.
     */
    fun getDefinition(resolution: CcMoviePlayerResolution?) = when (resolution?.resolution) {
        "FHD" -> "1080P"
        "UHD" -> if (fourKSupported) {
            "4K"
        } else {
            ""
        }
        "SHD" -> "720P"
        "HD" -> "480P"
        else -> ""
    }

    /**
     * Matches the definition label ignoring case, so 720p gives an SHD resolution with rank 3.0.
     * The ranks grow from 2.0 for 480P to 5.0 for 4K.
     */
    fun getResolution(videoDefinition: VideoDefinition?) = if(videoDefinition == null) null else {
        val definition = videoDefinition.definition
        val resolution = when {
            definition == null -> null
            "480P".equals(definition, ignoreCase = true) -> {
                CcMoviePlayerResolution("高清").apply {
                    this.definition = 2.0f
                    this.resolution = "HD"
                }
            }
            "720P".equals(definition, ignoreCase = true) -> {
                CcMoviePlayerResolution("超清").apply {
                    this.definition = 3.0f
                    this.resolution = "SHD"
                }
            }
            "1080P".equals(definition, ignoreCase = true) -> {
                CcMoviePlayerResolution("1080P").apply {
                    this.definition = 4.0f
                    this.resolution = "FHD"
                }
            }
            "4K".equals(definition, ignoreCase = true) -> if (fourKSupported) CcMoviePlayerResolution("4K").apply {
                this.definition = 5.0f
                this.resolution = "UHD"
            } else {
                null
            }
            else -> null
        }
        // Extra fields are attached only to a matched resolution. The flag is_default == 1 goes
        // through toBundle under the key is_default, and right takes is_vip, or 0 when that is
        // null. The url, or an empty string, is put into extraParam when extraParam is not null.
        if (resolution != null) {
            resolution.extraParam = (videoDefinition.is_default == 1).toBundle("is_default")
            resolution.right = videoDefinition.is_vip ?: 0
            resolution.extraParam?.putString("url", videoDefinition.url?: "")
        }
        resolution
    }

    fun set4kResolutionSupport(resolutions: List<String>?) {
        // A null list, or one without UHD, clears the flag, so a later call can also turn 4K
        // support off.
        fourKSupported = resolutions != null && resolutions.contains("UHD")
        PlayerLog.i("PlayerUtil","is 4k resolution support $fourKSupported")
    }
}

/*
 * Drives the player from audio focus changes: a full gain starts playback or restores volume, a
 * permanent loss abandons focus and stops, a transient loss pauses, and a duckable loss lowers
 * volume. resumeOnGain carries state from a loss to the next gain.
 */
package app.player.audio

import android.media.AudioManager
import com.selsarix.player.sdk.core.audio.IAudioManager
import com.selsarix.player.sdk.core.player.IPlayer

class AudioFocusListener(
    private val audioManager: IAudioManager,
    private val player: IPlayer?
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Starts true, so the first gain starts a stopped player; each gain clears it and only a
     * transient pause sets it again.
     */
    private var resumeOnGain = true

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // 获得焦点，恢复播放
                if (player != null) {
                    if (resumeOnGain && !player.isPlaying()) {
                        player.start()
                    } else if (player.isPlaying()) {
                        player.setVolume(audioManager.volumeFactor)
                    }
                }
                resumeOnGain = false
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // 失去焦点，停止播放
                audioManager.abandonAudioFocus()
                resumeOnGain = false
                player?.stopPlay()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 短暂失去焦点，暂停播放
                if (player != null && player.isPlaying()) {
                    resumeOnGain = true
                    player.pause()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 可降低音量模式，降低音量
                val duckVolume = audioManager.volumeFactor * 0.80f
                player?.setVolume(duckVolume)
            }
        }
    }
}

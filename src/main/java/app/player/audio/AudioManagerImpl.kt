/*
 * Implements IAudioManager on the platform AudioManager, working only on the music stream and
 * handing focus events to an AudioFocusListener that calls back into this instance for volume and
 * for abandoning focus.
 */
package app.player.audio

import android.content.Context
import android.media.AudioManager
import com.selsarix.player.sdk.core.audio.IAudioManager
import com.selsarix.player.sdk.core.player.IPlayer

class AudioManagerImpl(context: Context, player: IPlayer?) : IAudioManager {
    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    override var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioFocusListener(this, player)

    override val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    override fun getVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override val volumeFactor: Float
        get() = getVolume().toFloat() / maxVolume

    override fun mute() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND)
    }

    override fun setVolume(value: Int) {
        // Values above maxVolume are clamped, e.g. 20 with a maximum of 15 sets 15.
        val value = value.coerceAtMost(maxVolume)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,value, AudioManager.FLAG_PLAY_SOUND)
    }

    override fun requestAudioFocus() {
        audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Abandoning matches on the listener instance, so onAudioFocusChangeListener must not be
     * replaced between request and abandon.
     */
    override fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(onAudioFocusChangeListener)
    }
}

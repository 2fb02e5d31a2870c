/*
 * Identifies a media player backend as a name plus an optional factory that produces an
 * IMediaPlayer.
 */
package app.playback

import com.selsarix.player.sdk.base.player.IMediaPlayer

class PlayerType {

    private val name: String
    val playerImpl: (() -> IMediaPlayer)?

    override fun toString(): String = name

    private constructor(name: String, playerImpl: (() -> IMediaPlayer)?) {
        this.name = name
        this.playerImpl = playerImpl
    }

    companion object {

        val defaultPlayer = PlayerType("DefaultPlayer", null)

        val mediaPlayer = PlayerType("MediaPlayer", null)

        val socPlayer = PlayerType("SocPlayer", null)

        val exoPlayer = PlayerType("ExoPlayer", null)

        /**
         * Only this path supplies a factory; the four built-in types carry null, so callers
         * reading playerImpl must handle that case.
         */
        fun create(msg: String, playerImpl: () -> IMediaPlayer): PlayerType {
            return PlayerType(msg, playerImpl)
        }
    }
}

package com.elraro.coouiplayer.presenter

import com.selsarix.player.plugin.api.CcMoviePlayerState

/**
 * Playback events of the video player.
 */
interface IVideoCallback {
    fun playStatus(state: CcMoviePlayerState)

    fun playSuccess()

    fun playComplete()

    fun playError(errorMsg: String)

    fun playProgress(progress: Long)
}

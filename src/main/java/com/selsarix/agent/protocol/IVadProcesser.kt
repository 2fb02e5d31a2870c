/*
 * Voice listening contract: startListen takes a result callback plus start, error and speech
 * hooks, and stopListen ends listening.
 */
package com.selsarix.agent.protocol

import androidx.core.util.Consumer

interface IVadProcesser {
    fun startListen(
        callback: Consumer<Triple<String, String, Boolean>>,
        onStart: Runnable,
        onError: Runnable,
        onSpeech: Runnable,
    )

    fun stopListen()

    fun setMicrophoneMute(mute: Boolean)
}

package com.selsarix.agent.protocol

import android.media.audiofx.AutomaticGainControl as PlatformAgc

/**
 * Automatic gain for the recording: set the wish with [setAGC], then [enable] attaches the
 * platform's gain control to the recorder's audio session.
 */
class AutomaticGainControl {
    private var agc = false
    private var effect: PlatformAgc? = null

    fun setAGC(on: Boolean) {
        agc = on
    }

    fun enable(audioSessionId: Int) {
        if (!agc) return
        effect = PlatformAgc.create(audioSessionId)?.apply { enabled = true }
    }

    fun release() {
        effect?.release()
        effect = null
    }

    companion object {
        fun isAutomaticGainControlSupported(): Boolean = PlatformAgc.isAvailable()
    }
}

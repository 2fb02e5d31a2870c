package com.ralvifen.cooui.eventtracking

import app.player.log.Logger2

/**
 * Logs a value behind its message under the tag, e.g. ("isDark: ", true, TAG) logs "isDark: true".
 */
object EventTracker {

    @JvmStatic
    fun log(message: String, value: Any?, tag: String) {
        Logger2.i(tag, message + value)
    }

    @JvmStatic
    fun logFlag(message: String, flag: Boolean, tag: String) {
        Logger2.i(tag, message + flag)
    }

    @JvmStatic
    fun trackAmbientBrightness(message: String, isDark: Boolean, tag: String) {
        Logger2.i(tag, message + isDark)
    }
}

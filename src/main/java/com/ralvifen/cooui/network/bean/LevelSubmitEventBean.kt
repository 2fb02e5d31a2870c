/*
 * Serializable event record whose strings default to empty and params to null, with two event-name
 * constants.
 */
package com.ralvifen.cooui.network.bean

import java.io.Serializable

data class LevelSubmitEventBean(
    val openId: String = "",
    val validSourceSign: String = "",
    val event: String = "",
    val params: Params? = null,
) : Serializable {
    companion object {
        const val START_TV = "startTv"
        const val WATCH_MOVIE = "watchMovie"
    }
}

/*
 * Carries a context plus an optional player and plugin; initPlayer uses each one only when its
 * flag is set and it is non-null.
 */
package com.selsarix.player.plugin.sdk.task.data

import android.content.Context
import com.selsarix.player.plugin.api.ISkyApkPlugin
import com.selsarix.player.plugin.api.ISkyMoviePlayer
import java.io.Serializable

data class PlayerGetData(
    val context: Context,
    val isPlayer: Boolean = false,
    val isPlugin: Boolean = false,

    val player: ISkyMoviePlayer? = null,
    val plugin: ISkyApkPlugin? = null
) : Serializable

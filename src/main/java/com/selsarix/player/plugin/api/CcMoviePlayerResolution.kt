package com.selsarix.player.plugin.api

import android.os.Bundle

import java.io.Serializable

/**
 * Every parameter has a default, so Java callers also get a no-arg constructor.
 */
class CcMoviePlayerResolution(
    var title: String = "",
    var resolution: String = "",
    var description: String = "",
    var definition: Float = 0f,
    var codecType: Float = 0f,
    var frameRate: Float = 0f,
    var right: Int = 0,
    var extraParam: Bundle? = null
) : Serializable

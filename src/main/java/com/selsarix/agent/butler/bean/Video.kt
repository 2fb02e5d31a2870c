/*
 * Serializable pair of an optional VideoInfo and an integer tag, both null by default.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class Video(
    val videoInfo: VideoInfo? = null,
    val videoTag:Int?=null
) : Serializable

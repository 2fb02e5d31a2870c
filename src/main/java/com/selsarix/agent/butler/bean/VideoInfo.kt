/*
 * Serializable description of a video by cover URL, duration and id, each nullable.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class VideoInfo(
    val coverUrl: String? = null,
    val duration: Int? = null,
    val videoId: String? = null,
) : Serializable {
    override fun toString(): String {
        // Builds the text by hand; a null field prints as the word null, e.g. coverUrl=null.
        val sb = StringBuilder()
        sb.append("VideoInfo(")
        sb.append("coverUrl=").append(coverUrl).append(", ")
        sb.append("duration=").append(duration).append(", ")
        sb.append("videoId=").append(videoId).append(")")
        return sb.toString()
    }
}

/*
 * Describes one shared media item by its remote URL, local path, media type, playback progress and
 * duration.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.protocol.MediaType
import java.io.Serializable

/**
 * Only url, progress and duration can be changed, and type defaults to IMAGE.
 */
data class ShareAudioMedia(
    /**
     * 介质的媒体地址
     */
    var url: String = "",
    /**
     * 介质的本地路径
     */
    val localPath: String = "",
    /**
     * 介质的类型
     */
    val type: MediaType = MediaType.IMAGE,
    /**
     * 媒体的进度，0-1，1默认为100%，图片默认是1
     */
    var progress: Float = 1f,
    /**
     * 媒体播放时长
     */
    var duration: Int = 0,
    ) : Serializable

/*
 * Serializable song record: id, title, cover, partial lyrics, preview audio URL with start and end
 * times, and mood, gender and genre tags.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

/**
 * All fields have defaults, so an empty instance is valid; req starts at 1.
 */
data class MusicInfo(
    var musicId: String? = null,
    var title: String? = null,
    //歌曲封面
    var pictureInfo: ImageInfo? = null,
    //歌词，部分
    var previewLyrics: List<String>? = null,
    //歌曲播放url
    var previewAudioUrl: String? = null,
    //播放开始时间
    var previewStartTime: Long = 0,
    //播放结束时间
    var previewEndTime: Long = 0,
    //心情
    var mood: String? = null,
    var gender: String? = null,
    var genre: String? = null,
    var req: Int = 1,
) : Serializable

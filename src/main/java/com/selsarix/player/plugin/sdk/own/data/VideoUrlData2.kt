/*
 * Describes playback sources with preview settings; each PlaySource entry carries one URL plus its
 * stream details and timing values.
 */
package com.selsarix.player.plugin.sdk.own.data

import java.io.Serializable

class VideoUrlData2(
    var preview_error_type: Int?=null,
    var preview_time: Int?=null,
    var preview_type: Int?=null,
    var definition: String?=null,
    var play_sources: List<PlaySource>?=null
):Serializable{
    /**
     * Must be Serializable for the enclosing list to serialize; head_time is an Int while
     * tail_time and duration are Strings.
     */
    class PlaySource(
        var id: String?=null,
        var source: String?=null,
        var source_name: String?=null,
        var url: String?=null,
        var url_type: String?=null,
        var stream_type: String?=null,
        var stream_info: String?=null,
        var vu_id: String?=null,
        var head_time: Int?=null,
        var tail_time: String?=null,
        var duration: String?=null,
        var selsarix_m_id: String?=null,
    ):Serializable
}

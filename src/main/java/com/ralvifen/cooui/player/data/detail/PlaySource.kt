package com.ralvifen.cooui.player.data.detail

import java.io.Serializable

/**
 * One playable source of a video: where it comes from, its url and stream kind, and its length.
 */
class PlaySource : Serializable {
    var id: String? = null
    var source: String? = null
    var source_name: String? = null
    var url: String? = null
    var url_type: String? = null
    var stream_type: String? = null
    var duration: Int = -1
}

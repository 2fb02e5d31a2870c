package com.ralvifen.cooui.player.data.feed

import com.ralvifen.cooui.player.data.detail.PlaySource
import java.io.Serializable

/**
 * One video of a feed as the feed player plays it.
 */
class FeedPlayItem : Serializable {
    var id: String? = null
    var shortId: String? = null
    var title: String? = null
    var movieTitle: String? = null
    var movieType: String? = null
    var tags: List<String>? = null
    var mainActor: String? = null
    var clickAction: String? = null
    var seriesAction: String? = null
    var shortDataFrom: String? = null
    var playSources: List<PlaySource>? = null
    var videoSource: String? = null
    var homeComeFrom: String? = null
    var playComeFrom: String? = null
    var uiScenes: Int = 0
    var videoType: String? = null
    var videoFrameImgUrl: String? = null
    /** Set only for ad items, to tell them apart. */
    var hashcode: String? = null
}

/*
 * Serializable model of one page of short-video results, holding a total, the last page number, a
 * source and a list of content items. Each content item has image sets and play sources. Content
 * items classify themselves by comparing videoType to fixed strings. They pick a frame image by
 * scanning their image list.
 */
package com.ralvifen.cooui.shortvideo.bean

import java.io.Serializable

class ShortVideoData : Serializable {
    class VideoContent : Serializable {
        /**
         * Evaluates to false when videoType is null, because the literal is the receiver of the
         * comparison.
         */
        val isAdType: Boolean
            get() = "ad" == videoType
        val isLiveType: Boolean
            get() = "tvLive" == videoType
        var videoType: String? = null


        var shortVideoId: String? = null
        var positiveId: String? = null
        var title: String? = null
        var subTitle: String? = null
        var positiveTitle: String? = null
        var positiveSubTitle: String? = null
        var mainActor: String? = null
        var tags: List<String>? = null
        var typeName: String? = null
        var shortVideoImgs: ImageList? = null
        // URL of the first "h" style image that has a non-empty URL
        val videoFrameImgUrl: String?
            get() {
                if (this.shortVideoImgs != null) {
                    // orEmpty turns a null imgList into zero iterations, and the safe calls on img
                    // skip null entries.
                    for (img in this.shortVideoImgs!!.imgList.orEmpty()) {
                        if ("h" == img?.style && img.url?.isNotEmpty() == true) {
                            return img.url
                        }
                    }
                }
                // Reached when there are no images, or when none has style "h" with a non-empty
                // url.
                return null
            }
        var playSources: List<PlaySource>? = null

        var dataFrom: Any? = null
        var action: String? = null

        /**
         * Both fields, like duration in PlaySource, stay at -1 until a value is assigned.
         */
        var startTime = -1
        var endTime = -1
    }

    var total = 0
    var lastPage = 1
    var contents: ArrayList<VideoContent>? = null
    var source: String? = null

    class ImageList : Serializable {
        var imgList: List<Image>? = null
    }


    class Image : Serializable {
        var style: String? = null
        var url: String? = null
    }

    class PlaySource : Serializable {
        var source: String? = null
        var url: String? = null
        var urlType: String? = null
        var sourceName: String? = null
        var duration: Int = -1
        var id: String? = null
        var streamType: String? = null
    }
}

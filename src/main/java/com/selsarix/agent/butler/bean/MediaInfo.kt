/*
 * Serializable bean carrying one media item's metadata: tags, recommendations, third-party source
 * fields, video and music lists, and assigned-playback videos. fastjson maps the JSON key isMv
 * onto hasMv. Nested Serializable classes model each list's entries. Helper methods give null-safe
 * answers about the data: whether lists are non-empty, which topicType group the item falls in,
 * and whether two items share an id. setShowTags writes the tags into a TextView, joined by a
 * caller-supplied separator and cut to fit a pixel width.
 */
package com.selsarix.agent.butler.bean

import android.text.TextUtils
import android.widget.TextView

import com.alibaba.fastjson.annotation.JSONField

import app.player.log.Logger2

import java.io.Serializable

class MediaInfo : Serializable {
    /**
     * This is the only key isSameInfo compares, so two items with equal id strings count as the
     * same whatever their other fields hold.
     */
    var id = ""
    var type = ""
    var showStyle: String? = null
    var chargeType = 0
    var tags: List<String>? = null
    var description = ""
    var typeName: String? = null
    var recommendations: List<String>? = null
    var recommendationList: List<Recommendation>? = null
    
    var total = 0
    var update: String? = null
    var score: String = ""
    var onlineTime: String? = null //上线时间
    var categoryId: String? = null
    var lightText: String? = null
    var lightColor: String? = null
    var lookbackText: String? = null
    var lookbackColor: String? = null
    var thirdId: String? = null //内容对应的第三方id
    var thirdCategoryId: String? = null
    var thirdSource: String? = null //第三方来源
    var highEnergyStatus = 0
    var videoList: List<VideoList>? = null//视频内容
    var videoGrade: String? = null// 视频等级
    var videoGradeUpdateTime: String? = null// 视频等级更新时间
    var assignVideos: List<AssignVideo>? = null // 指定播放
    var musicList: List<MusicList>? = null //音乐内容
    var videoTitle: String? = null//视频标题

    var topicType: Int? = null

    var sourceSign: String? = null
    var sourceSignVip: String? = null
    var multiSourceSign: String? = null

    /**
     * The JSON key is isMv while the property is hasMv, so serialization uses the annotated name
     * instead of the Kotlin one.
     */
    @JSONField(name = "isMv")
    var hasMv = 0 //是否mv

    class Recommendation : Serializable {
        var recommendation: String? = null
        var color: String? = null
        var type: String? = null
    }

    class VideoList : Serializable {
        var title: String? = null

    }

    /**
     * 指定视频播放的数据
     */
    class AssignVideo : Serializable {
        var selsarixVId: String? = null // 视频id
        var url: String? = null // 播放链接
        var urlType: String? = null // 播放链接类型
        var title: String? = null // 视频标题
        var shortVid: String? = null // 短视频id
        var endTime = 0
        var cocoaaMId: String? = null

        override fun toString(): String {
            return "AssignVideo is title-->" + title + ", urlType-->" + urlType + ", url-->" + url
        }
    }

    class MusicList : Serializable {
        var title: String? = null
    }

    fun hasTags(): Boolean {
        return tags != null && !tags!!.isEmpty()
    }

    fun hasRecommend(): Boolean {
        return recommendationList != null && !recommendationList!!.isEmpty()
    }

    /**
     * Only the first assigned video's url is checked, so a list whose first entry has a null or
     * empty url gives false even when later entries have urls.
     */
    fun hasAssignVideo(): Boolean {
        return assignVideos != null && !assignVideos!!.isEmpty() && !TextUtils.isEmpty(
            assignVideos!![0].url
        )
    }

    /**
     * True only for topicType 4, 5, 6, 7, 8 or 10, and a null topicType gives false.
     */
    val isMusicTopic: Boolean
        get() = if (topicType != null && topicType == 4 || topicType != null && topicType == 5 || topicType != null && topicType == 6 || topicType != null && topicType == 7 || topicType != null && topicType == 8 || topicType != null && topicType == 10) {
            true
        } else {
            false
        }

    /**
     * True only for topicType 3 or 11, and false when topicType is null.
     */
    fun isKaraokeTopic(): Boolean {
        return if (topicType != null && topicType == 3 || topicType != null && topicType == 11) {
            true
        } else {
            false
        }
    }

    fun isSameInfo(other: MediaInfo?): Boolean {
        return if (other == null) false else id == other.id
    }

    /**
     * The first tag is always shown whole, even when it is wider than maxWidth. For example, with
     * tags A, B, C and flag "|", where "A | B" fits but "A | B | C" does not, the view ends up
     * showing "A | B". A null or empty tag list leaves the view blank.
     */
    fun setShowTags(textView: TextView, flag: String, maxWidth: Int) {
        textView.text = ""
        if (tags != null && !tags!!.isEmpty()) {
            var tmpTags = ""
            for (i in tags!!.indices) {
                if (i == 0) {
                    tmpTags = tags!![i]
                } else {
                    // Only further tags are measured; stop before the text would exceed maxWidth
                    val nextTags = tmpTags + " " + flag + " " + tags!![i]
                    val realW = textView.paint.measureText(nextTags).toInt()
                    Logger2.i("MediaInfo", "maxWidth : $maxWidth, realW : $realW")
                    if (realW > maxWidth) {
                        textView.text = tmpTags
                        return
                    }
                    tmpTags = nextTags
                }
                textView.text = tmpTags
            }
        }
    }
}

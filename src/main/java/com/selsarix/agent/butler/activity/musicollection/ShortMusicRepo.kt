/*
 * Fetches music data from home-server endpoints on an IO dispatcher and turns it into
 * ShortMusicBean lists. getMusicDetailList parses details for a string of ids and picks an image,
 * a background and colors for each item. getMusicList requests one page of a panel's stream and
 * converts that stream's content. getMusicList and isErrorOverCount share errorCount, and only a
 * call with index 1 resets it, so paging should start at page 1. Failures come back as null
 * instead of exceptions, except cancellation in getMusicList.
 */
package com.selsarix.agent.butler.activity.musicollection

import android.accounts.NetworkErrorException
import com.alibaba.fastjson.annotation.JSONField
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CCNetUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.BlockImages
import com.selsarix.agent.butler.bean.RecStreamData
import com.google.gson.annotations.SerializedName
import app.player.log.Logger2 as Logger
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException

class ShortMusicRepo {
    /**
     * Counts pages after the first that failed or came back empty.
     */
    private var errorCount = 0

    companion object {
        private val voiceTestServer: Boolean by lazy { false }
    }

    /**
     * Any exception, including the disconnected case, is logged and becomes a null result. The
     * output keeps the order of the parsed response.
     */
    suspend fun getMusicDetailList(musicIds:String): List<ShortMusicBean>? {
        try {
            val musicList: List<MusicDetailBean>? = withIO {
                val server = HomeServerEntry.MUSIC_CATEGORY_SERVER
                Logger.i("MusicCategoryPath", "getMusicDetailList() ids : $musicIds")
                if (!CCNetUtil.isNetConnected()) {
                    throw NetworkErrorException("\u7f51\u7edc\u65ad\u5f00!")
                }
                withIO {
                    // Sends "qqmusic" plus the raw ids string, then parses the response data with
                    // MusicDetailListType.
                    val json = server.service.getMusicDetailList("qqmusic", musicIds).data
                    JsonUtil.fromJson(json, MusicDetailListType().type)
                }
            }
            val list = musicList?.map {i ->
                val bgImg = i.background_images?.firstOrNull { it.url.isNullOrEmpty().not() && it.isBg == 3 }
                val img = i.aigc_img_list?.firstOrNull { it.url.isNullOrEmpty().not() }
                val bgUrl = i.background_images?.firstOrNull { it.url.isNullOrEmpty().not() && it.isBg == 0 }
                ShortMusicBean().apply {
                    id = i.id
                    title = i.title
                    subTitle = i.singer_name
                    imgUrl = bgImg?.url ?: img?.url
                    // If bgImg exists but its colorAll is null, the aigc image color is still
                    // tried before the fixed default.
                    imgColor = bgImg?.colorAll ?: img?.image_origin_color?.colorAll ?: "#0494a5"
                    this.bgUrl = bgUrl?.url
                    bgColor = bgUrl?.colorAll ?:"#2796a0"
                    // Null when action_info is missing or has no "mobileApk" key.
                    apkAction = i.action_info?.get("mobileApk")
                }
            }
            return list
        } catch (e: Throwable) {
            Logger.w("ShortMusicRepo", "getMusicDetail", e)
        }
        return null
    }

    /**
     * Pages are 1-based. Once more than three later pages have failed, that is from the fourth
     * failure on, later pages return null without any request.
     */
    suspend fun getMusicList(streamId:Int, panelId:Int, index: Int): List<ShortMusicBean>? {
        if (index == 1) {
            errorCount = 0
        } else if (errorCount > 3) {
            Logger.w("ShortMusicRepo", "getMusicList return ignored for error over count")
            return null
        }

        try {
            // The test or production server is chosen on every call.
            val homeServer = if (HomeServerEntry.isTestServer)
                HomeServerEntry.COO_HOMEPAGE_TEST_SERVER
                else
                HomeServerEntry.COO_HOMEPAGE_SERVER

            // Asks for five items of this stream under its panel.
            val streamBean = StreamBean(
                id = streamId,
                parentId = panelId,
                parentType = "panel",
                blockType = "",
                page = index,
                pageSize = 5
            )

            val stream: ArrayList<RecStreamData>? = withIO {
                Logger.w("ShortMusicRepo", "getMusicList index:$index")
                val body = BatchStreamRequestBody(
                    tabId = 0,
                    streamList = listOf(streamBean)
                )
                Logger.i("ServerEntry2", "getTabContent: ")
                withIO {
                    val json = homeServer.service.getBatchStreamContents(body).data
                    JsonUtil.fromJson(json, RecStreamDataListType().type)
                }
            }

            // Only the first returned stream is read, which matches the single StreamBean sent.
            val data = stream?.firstOrNull()
            val list = data?.content?.let { l -> ArrayList(l.map { ShortMusicBean.getByRecStreamData(it) }) }
            // An empty or missing list on a later page counts as a failure, but the first page
            // never does.
            if (index > 1 && list.isNullOrEmpty()) {
                Logger.w("ShortMusicRepo", "getMusicList empty data time:$errorCount")
                ++errorCount
            }
            return list
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops and the failure count is left alone.
            if (e is CancellationException) throw e
            Logger.w("ShortMusicRepo", "getMusicList", e)
            if (index > 1) {
                Logger.w("ShortMusicRepo", "getMusicList empty data time:$errorCount")
                ++errorCount
            }
        }
        return null
    }

    /**
     * Stays true until getMusicList is called with index 1.
     */
    fun isErrorOverCount(): Boolean {
        return errorCount > 3 // too many failed or empty page loads, stop loading more
    }

    data class MusicDetailBean(
        var singer_name:String? = null,
        var title:String? = null,
        var album_title:String? = null,
        var id:String? = null,
        var aigc_img_list: List<ImageBean>? = null,
        var background_images:List<BgImageBean>? = null,
        var album_id:String? = null,
        var singer_id:String? = null,
        var action_info:Map<String, String>? = null
    ): Serializable {
        data class ImageBean(
            var url:String? = null,
            var overlay_color:String? = null,
            var pic_type:String? = null,
            var picture_color:String? = null,
            var image_origin_color:BlockImages.ImageOriginColor? = null
        ): Serializable

        data class BgImageBean(
            var url:String? = null,
            @field:JSONField(name = "is_bg")
            @SerializedName(value = "is_bg")
            var isBg:Int? = null,
            var colorLeft:String? = null,
            var colorTop:String? = null, // 颜色使用colorAll 值
            var colorAll:String? = null,
            var colorRight:String? = null,
            var colorBottom:String? = null
        ):Serializable

    }

    /**
     * Request body for getBatchStreamContents, which can carry several streams for one tab.
     */
    data class BatchStreamRequestBody(
        var tabId:Int = 0,
        var streamList:List<StreamBean>? = null
    ): Serializable

    data class StreamBean(
        var id:Int? = null,
        var parentId:Int = 0,
        var parentType:String? = null,
        var blockType:String? = null,
        var page:Int? = null,
        var pageSize:Int? = null
    ): Serializable
}

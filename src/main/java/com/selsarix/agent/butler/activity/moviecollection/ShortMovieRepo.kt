/*
 * Turns a string of video ids into one waterfall page. getData passes the string to
 * MediaDetailHttpMethod.getMultiMediaDetail and maps each returned detail, in response order, into
 * a WidgetBean with a fixed style, size and ratio. The mapped list is then wrapped in a
 * WaterFallBean. The serializable data classes describe request bodies for stream, batch and
 * tab-content queries.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.selsarix.agent.butler.bean.MediaInfo
import com.selsarix.agent.butler.bean.WaterFallBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetBean.CornerBean
import com.selsarix.agent.butler.bean.WidgetBean.PosterBean
import com.selsarix.agent.butler.bean.WidgetRatio
import com.selsarix.agent.butler.bean.WidgetSize
import com.selsarix.agent.butler.bean.WidgetStyle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import java.io.Serializable

class ShortMovieRepo {

    /**
     * Describes one component to fetch; the nullable fields stay null when the caller does not set
     * them.
     */
    data class StreamBean(
        /**
         * 当前要获取的组件id（第N组件）
         */
        var id: Int? = null,

        var parentId: Int = 0,

        var parentType: String? = null,

        var blockType: String? = null,
        var page: Int? = null,

        /**
         * 获取组件时候的pageSize
         */
        var pageSize: Int? = null
    ) : Serializable


    /**
     * Groups StreamBean entries under one tab id; streamList stays null until a list is assigned.
     */
    data class BatchStreamRequestBody(
        var tabId: Int = 0,

        /**
         * 当前有何种组件，带参数
         */
        var streamList: List<StreamBean>? = null
    ) : Serializable
    /**
     * Unless the caller overrides them, page defaults to 1 and pageSize to 20.
     */
    data class TabContentReqBody(
        var reqC: String? = null,
        var page: Int = 1,
        var pageSize: Int = 20,
    ) : Serializable

    suspend fun getData(videoIdList: String?): WaterFallBean? {
        // Any exception except cancellation from the detail request or the mapping is logged and returns null, so
        // callers see a failure the same way as an empty result.
        return kotlin.runCatching {
            // A null or empty id string skips the network call and yields null directly.
            if(videoIdList != null && videoIdList.length > 0) {
                val response = MediaDetailHttpMethod.getMultiMediaDetail(videoIdList)
                // A null response makes mediaStreamBeans null, which the emptiness check below
                // turns into a null result.
                val mediaStreamBeans = response?.map {

                    val cornerIcons = it.cornerIcons
                    var cornerBean: CornerBean? = null
                    if (!cornerIcons.isNullOrEmpty()) {
                        // The first icon with a non-empty static_icon supplies the corner badge,
                        // e.g. icons ["", "a.png", "b.png"] give CornerBean("a.png"). If no icon
                        // qualifies, cornerBean stays null.
                        cornerBean = cornerIcons.firstOrNull { icon -> !icon.static_icon.isNullOrEmpty() }?.static_icon?.let { CornerBean(it) }
                    }
                    // The update label is built only when updatedSegment is above 0, e.g. 12 gives
                    // the prefix text followed by "12". Tags split "a,b,c,d" on commas and keep at
                    // most the first three, giving [a, b, c]. categoryName feeds both categoryId
                    // and mediaTypeName.
                    WidgetBean(
                        title = it.title,
                        subTitle = it.subTitle,
                        rightTopImg = cornerBean,
                        update = if (it.updatedSegment > 0) "更新至" + it.updatedSegment else null,
                        poster = it.images?.map { item ->
                            PosterBean(url = item.url, imageStyle = item.style)
                        },
                        sourceSignVip = it.source_sign_vip,
                        sourceSign = it.sourceSign,
                        tags = it.tagName?.split(",")?.take(3),
                        mediaId = it.selsarixId,
                        score = it.score,
                        clickAction = it.action,
                        apkAction = it.actionInfo?.mobileApk,
                        description = it.description,
                        style = WidgetStyle.WIDGET_A,
                        categoryId = it.categoryName,
                        mediaTypeName = it.categoryName,
                        size = WidgetSize.Size140,
                        ratio = WidgetRatio.RATIO_16_9,
                        mediaInfo = MediaInfo().apply { thirdSource = it.thirdSource },
                        director = it.director,
                        playSources = it.playSources,
                        assignVideos = it.assignVideos?.map { v -> MediaInfo.AssignVideo().apply { url = v.url; urlType = v.url_type; title = v.title; shortVid = v.shortVid } },
                        title_logo_image = it.title_logo_image,
                        publishDate = it.publishDate,
                        publishArea = it.publishArea,
                        aiFocusList = it.aiFocusList,
                        focusList = it.focusList,
                        actors = it.actors
                    )
                }

                // An empty mapped list is reported the same way as a missing response: as null.
                if (!mediaStreamBeans.isNullOrEmpty()) {
                    WaterFallBean().apply {
                        // The items are copied into a new ArrayList, and lastPage is set to 1 for
                        // every result.
                        dataList = ArrayList(mediaStreamBeans)
                        lastPage = 1
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown here. Without
            // this, a cancelled caller would get null and keep running instead of being cancelled.
            if (it is CancellationException) throw it
            Logger2.w("ShortMovieRepo", "getData", it)
        }.getOrNull()
    }

    suspend fun loadMoreData(tabId: String): WaterFallBean? {
        Logger2.i("ShortMovieRepo", "loadMoreData")
        return null
    }

    companion object {
        // 通过系统属性判断 NLP 是否走沙箱环境
        private val voiceTestServer: Boolean by lazy {
            val voiceTestServer = kotlin.runCatching {
                runBlocking {
                    ISyspropPersistence.default.getString("persist.ourex.nlp.isSandBox", "")
                }
            }.getOrNull()
            voiceTestServer == "true"
        }
    }
}

/*
 * Holds the data for one display block as a Java-serializable bean. Because every constructor
 * property is nullable or has a default, a JSON mapper or the companion factories can fill only
 * the fields they need. Nested bean classes carry corner marks, app details, poster images with
 * edge colors, and video sources. The companion builds local items (panel, header, date, markdown,
 * thinking, split), each with size Size420. Some of these are marked inner through the extraParam
 * map, which isInnerType later reads back.
 */
package com.selsarix.agent.butler.bean

import com.alibaba.fastjson.annotation.JSONField
import com.selsarix.agent.butler.activity.moviecollection.MediaDetailBean
import java.io.Serializable

class WidgetBean constructor(
    // 一级区块ID
    var blockId: String? = null,
    // 二级区块ID
    var beanId: String? = null,

    // 左上角标
    var leftTopImg: CornerBean? = null,
    // 右上角标
    var rightTopImg: CornerBean? = null,
    // 左下角图
    var leftBottomImg: String? = null,

    //标题
    var title: String? = null,
    //副标题
    var subTitle: String? = null,
    //描述
    var description: String? = null,
    //奖项
    var award: String? = null,

    var update: String? = null,


    //区块内容
    var poster: List<PosterBean>? = null,

    var bg: PosterBean? = null,

    var logo: PosterBean? = null,

    //付费类型
    var chargeType: Int = 0,

    var sourceSignVip: String? = null,
    var multiSourceSign: String? = null,
    var sourceSign: String? = null,
    //视频源列表
    var video: List<VideoSourceBean>? = null,
    //标签
    var tags: List<String>? = null,

    //媒资id
    var mediaId: String? = null,
    //媒资类型名
    var mediaTypeName: String? = null,
    //媒资标题
    var mediaTitle: String? = null,

    //分类id
    var categoryId: String? = null,
    //评分
    var score: String? = null,

    //应用数据
    var appData: AppBean? = null,

    //点击事件
    var clickAction: String? = null,

    var apkAction: String? = null,
    //扩展参数
    var extraParam: Map<String, String>? = null,

    // panel的类型
    var panelType: WidgetStyle? = null,

    // 所属tab及panel的标识
    var pTabId: String? = null,
    var pTabTitle: String? = null,
    var pTabIndex: Int? = null,

    var pPanelId: String? = null,
    var pPanelTitle: String? = null,
    var pPanelIndex: Int? = null,

    //数据来源
    var dataFrom: String? = null,

    var width: Int = 0,

    var height: Int = 0,

    var x: Int = 0,

    var y: Int = 0,

    var parent: WidgetBean? = null,

    var contents:List<BlockContiner.BlockContens>?=null,

    var type: String? = null,

    @Transient
    @JSONField(serialize = false, deserialize = false)
    val childItems: ArrayList<WidgetBean>? = null,

    @Transient
    @JSONField(serialize = false, deserialize = false)
    var size: WidgetSize = WidgetSize.getDefault(),

    var style: WidgetStyle = WidgetStyle.WIDGET_A,

    val ratio: WidgetRatio = WidgetRatio.getDefault(),

    var assignVideos: List<MediaInfo.AssignVideo>? = null,

    var extra: WidgetExtra = WidgetExtra(),

    var isPlaying: Boolean = false,

    var mediaInfo: MediaInfo? = null,

    var director: String? = null,

    var playSources: List<MediaDetailBean.PlaySources>? = null,

    var title_logo_image: MediaDetailBean.TitleLogoImage? = null,

    var publishDate:String? = null,//上映日期
    var publishArea:String? = null,// 地区
    var aiFocusList: List<String>? = null,//焦点图

    var actors: List<MediaDetailBean.Actor>? = null,

    var focusList:List<String>? = null,

    var blockContainer: BlockContiner? = null
) : Serializable {

    // Prints only poster, subTitle, title, tags, extraParam (labelled params), type, apkAction and
    // mediaId. Every other field, including style, size and the tab and panel identifiers, is left
    // out of log output.
    override fun toString(): String {

        return "WidgetBean(poster=${poster},\n subTitle=$subTitle" +
                ",\n title=$title,\n tags=$tags,\n params=$extraParam,\n type: $type apkAction:$apkAction" +
                "\n mediaId:$mediaId)"
    }

    // version is a Long that defaults to 0 rather than null, so a missing version cannot be told
    // apart from version 0.
    class AppBean(var packageName: String? = null, var version: Long = 0, var appName: String? = null, var iconUrl: String? = null, var logoUrl: String? = null) : Serializable {
        override fun toString(): String {

            return "AppBean(packageName=${packageName}, version=$version, appName=${appName}, iconUrl=${iconUrl}, logoUrl=${logoUrl})"
        }
    }


    // focus is a nullable Boolean, so an unset value (null) stays distinct from an explicit false.
    class CornerBean(var url: String? = null, var focus: Boolean? = null) : Serializable {
        override fun toString(): String {

            return "CornerBean(focus=${focus}, url=$url)"
        }
    }

    // As a data class, equals, hashCode and copy cover all five color strings. Its generated
    // toString is what PosterBean's toString embeds for originColor.
    data class ImageOriginColor(
        var colorAll: String? = null,
        var colorBottom: String? = null,
        var colorLeft: String? = null,
        var colorRight: String? = null,
        var colorTop: String? = null,
    ) : Serializable

    // toString omits position, so two posters that differ only in position log identically.
    class PosterBean(var position:Int? = null ,var url: String? = null,var originColor: ImageOriginColor? = null,var imageStyle: String? = null) : Serializable {
        override fun toString(): String {

            return "PosterBean(url=$url, originColor=${originColor}, imageStyle=${imageStyle})"
        }
    }


    // Pairs a video URL with its url_type string; both may be null.
    class VideoSourceBean(var url: String? = null, var url_type: String? = null) : Serializable {
        override fun toString(): String {

            return "VideoSourceBean(url=$url, url_type=$url_type)"
        }
    }

    companion object {

        /**
         * Key in extraParam that isInnerType checks; only the exact value "true" counts.
         */
        private const val INNER_TYPE = "inner"


        /**
         * tab and panel ids and titles come from the caller, while pTabIndex and pPanelIndex stay
         * null. childItems is a val that defaults to null, so it gets a fresh empty list here;
         * only items built this way start with a list that can take children. extraParam is the
         * caller's map as given, so the panel counts as inner only if that map already holds
         * inner=true.
         */
        fun createPanelItem(
            style: WidgetStyle,
            tabId: String?, tabTitle: String?,
            panelId: String?, panelTitle: String?,
            panelType: WidgetStyle,
            extraParam: Map<String, String>?
        ): WidgetBean {
            return WidgetBean(
                size = WidgetSize.Size420,
                style = style,
                pTabId = tabId,
                pTabTitle = tabTitle,
                pPanelId = panelId,
                pPanelTitle = panelTitle,
                panelType = panelType,
                childItems = arrayListOf(),
                extraParam = extraParam,
            )
        }


        /**
         * Header items are tagged inner, so isInnerType returns true for them.
         */
        fun createHeaderItem(title: String): WidgetBean{
            return WidgetBean(
                size = WidgetSize.Size420,
                style = WidgetStyle.HEADER,
                title = title,
                extraParam = hashMapOf(INNER_TYPE to "true")
            )
        }

        /**
         * No extraParam is set, so isInnerType returns false for date items.
         */
        fun createDateHorizonItem(): WidgetBean{
            return WidgetBean(
                size = WidgetSize.Size420,
                style = WidgetStyle.WIDGET_DATE_HORIZON,
            )
        }

        /**
         * A null message is stored as "" under "description", and a null maxHeight becomes height
         * 0. For example, createMarkdownItem("m1") gives beanId "m1", extraParam {description=""}
         * and height 0. The item is not tagged inner.
         */
        fun createMarkdownItem(markdownId: String, message: String? = null, maxHeight: Int? = null): WidgetBean{
            return WidgetBean(
                size = WidgetSize.Size420,
                style = WidgetStyle.WIDGET_MARKDOWN,
                extraParam = hashMapOf("description" to (message ?: "")),
                beanId = markdownId,
                height = maxHeight ?: 0
            )
        }

        /**
         * Same shape as createMarkdownItem, with the only difference being style WIDGET_THINKING;
         * it is also not tagged inner.
         */
        fun createThinkingItem(markdownId: String, message: String? = null, maxHeight: Int? = null): WidgetBean{
            return WidgetBean(
                size = WidgetSize.Size420,
                style = WidgetStyle.WIDGET_THINKING,
                extraParam = hashMapOf("description" to (message ?: "")),
                beanId = markdownId,
                height = maxHeight ?: 0
            )
        }

        fun isInnerType(data: WidgetBean?) : Boolean {
            // A null data, a null extraParam or a missing key all give false through the safe-call
            // chain. The test is exact string equality, so a value such as "TRUE" or "1" also
            // gives false.
            return data?.extraParam?.get(INNER_TYPE) == "true"
        }

        /**
         * Split items are tagged inner in the same way as header items.
         */
        fun createSplitItem(): WidgetBean{
            return WidgetBean(
                size = WidgetSize.Size420,
                style = WidgetStyle.SPLIT,
                extraParam = hashMapOf(INNER_TYPE to "true")
            )
        }

    }
}

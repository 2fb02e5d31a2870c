/*
 * A serializable bean for one layout block: its position, size, titles, images, media info, click
 * action and app details, plus a list of nested content items. Content items and
 * recommendation-stream beans are copied into a block or item by converter methods, which also
 * parse the action JSON into click data. setContainer copies another block's fields by reference.
 * Countdown settings are parsed from the nested countDownData block's JSON into that same nested
 * block, and countDownDataConfig reads them back from there, so parseCountDownConfig must run
 * before the getter returns anything. Two getters expose contentUpdate only when it carries a
 * matching flag.
 */
package com.selsarix.agent.butler.bean

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.annotation.JSONField
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import java.io.Serializable

class BlockContiner : Serializable {

    //主键
    var blockId: String? =null
    //父级id
    var parents: String? =null
    //元素类型
    var type: String? =null
    // Focus shape; 1 marks a shape focus (see isShapeFocus)
    var focusShape: Int = 0

    // Image configuration
    class ImgConfig : Serializable {
        var afterFocusImg: String? = null
        var bg: String? = null
    }

    // Content configuration class for individual items
    class BlockContens : Serializable {
        var title: String? = null
        var subTitle: String? = null
        var action: String? = null
        var apkAction: String? = null
        var clickData: OnClickData? = null
        var iconRes: Int? = null
        var imgs: BlockImages? = null
        var mediaInfo: MediaInfo? = null
        var dataType = 0
        var dataFrom: DataFrom? = null
        var params: String? = null
        var appConfigInfo: AppConfig? = null
        var imgConfig: ImgConfig? = null

        /**
         * When the stream bean's action is null, the current action and clickData are kept rather
         * than cleared. When it is set, the !! makes a null parse result throw
         * NullPointerException. apkAction, iconRes and dataType are not touched here.
         */
        fun changeRecStreamBeanToContent(recStreamBean: RecStreamBean) {
            title = recStreamBean.title
            subTitle = recStreamBean.subTitle
            if (recStreamBean.action != null) {
                action = recStreamBean.action
                clickData = JsonUtil.parseObject(
                    recStreamBean.action ,
                    OnClickData::class.java
                )!!
            }
            mediaInfo = recStreamBean.mediaInfo
            imgs = recStreamBean.imgs
            dataFrom = recStreamBean.dataFrom
            params = recStreamBean.params
            appConfigInfo = recStreamBean.appConfigInfo
            imgConfig = recStreamBean.imgConfig
        }

        /**
         * Only the four text fields appear in the output, so two items with equal text print the
         * same.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("title = $title")
            sb.append(" ,subTitle = $subTitle")
            sb.append(" ,action = $action")
            sb.append(" ,apkAction = $apkAction")
            return sb.toString()
        }
    }

    var contents: MutableList<BlockContens>? =null
    /**
     * x and y stay at -1 until a layout position is assigned.
     */
    var y: Int = -1
    var x: Int = -1
    var width = 0
    var height = 0
    var title: String? =null
    var titleIconUrl: String? =null
    var titleHasBg = false
    var titleIsCenter = false
    var titleIsOutSize = false
    var subTitle: String? =null
    var action: String? =null
    var apkAction: String? =null
    var seq = 1
    var starConfig: StarConfig? =null

    class StarConfig : Serializable {
        var actorId: String? =null
        var desc: String? =null
    }


    // Block-level image configuration
    var imgConfig: ImgConfig? =null
    var clickData: OnClickData? =null
    /**
     * Intent is Parcelable rather than Serializable, so it is marked transient and left out when
     * the block is serialized.
     */
    @Transient
    var clickIntent: Intent? =null
    var blockIsCircle = false
    var blockWeight = 0
    var blockTitleFlag: Int? = null
    var parentBlockContainer: BlockContiner? =null
    var imgs: BlockImages? =null
    var mediaInfo: MediaInfo? =null
    var dataIndex = 0
    var dataFrom: DataFrom? =null
    var tabId = 0
    var params: String? =null
    /**
     * This is never null, but setContainer replaces it with the source block's map instance rather
     * than a copy.
     */
    var paramsMap: MutableMap<String, String> = mutableMapOf<String, String>()
    var isFocusable = true
    var canMaterialUpdate = 0
    var tabConfig: MainData.TabConfig? =null
    var panelContainer: Container? =null
    var subPanelTitle: String? =null
    var subPanelId: Int? = null
    var subPanelBean: Container.SubPanelBean? =null
    var streamUpdate: StreamUpdate? =null

    var isOkRefreshData = 0

    var appConfigInfo: AppConfig? =null
    var categoryIconBean: CategoryTextIconBean? =null
    var countDownData: BlockContiner? =null
    var countDownConfig: String? =null
    var countDownConfigObj: CountDownConfig? =null


    // Parsed countdown config of countDownData
    val countDownDataConfig: CountDownConfig?
        get() {
            // This only reads from the nested block. It stays null until parseCountDownConfig has
            // stored a parsed object on countDownData.
            val data = countDownData
            return if ((data != null)) data.countDownConfigObj else null
        }

    class AppConfig : Serializable {
        var fileSize = 0
        var packageName: String? =null
        var appName: String? =null
        var logoUrl: String? =null
        var logoIcon: String? =null
        var downloads = 0
        var appIsMovie = 0
        var appIsPay = 0
        var tipMsg: String? =null
        @Transient
        var postIconUri: Uri? =null
        @Transient
        var bigIconUri: Uri? =null
        var cardBackgroundColor: String? =null
        var cardLightColor: String? =null

        /**
         * This is excluded both from Java serialization and from fastjson in each direction, so a
         * parsed or restored AppConfig always starts with a null intent.
         */
        @Transient
        @JSONField(serialize = false, deserialize = false)
        var intent: Intent? =null
    }

    class OperationsValue : Serializable {
        var focusBeforeColor: String? =null
        var focusLaterColor: String? =null
        var lineFocusColor: String? =null
    }

    class HistoryValue : Serializable {
        var historyTime: String? =null
        var historyProgress = 0f
    }

    var operationsValue: OperationsValue? =null
    var historyValue: HistoryValue? =null

    var contentUpdate: ContentUpdate? =null
    var isSubscribed = false
    var subscribeOnlineTime: String? =null
    var otherData: Any? =null
    var posterW = 0
    var posterH = 0
    var focusW = 0
    var focusH = 0
    /**
     * 处理内容区更新
     */
    @get:JvmName("_getExposeContentUpdate")
    val exposeContentUpdate: ContentUpdate?
        get() {
            // The field is read once into a local so the null check and isExpose call use the same
            // value.
            val update = contentUpdate
            if ((update != null && update.isExpose())) {
                return contentUpdate
            }
            return null
        }

    @get:JvmName("_getReturnTopContentUpdate")
    val returnTopContentUpdate: ContentUpdate?
        get() {
            // This is checked independently of isExpose. If both flags are set on the same update,
            // both getters return the same object.
            val update = contentUpdate
            if ((update != null && update.isReturnTop())) {
                return contentUpdate
            }
            return null
        }

    /**
     * This returns this so the call can be chained. Unlike changeRecStreamBean, it leaves
     * appConfigInfo unchanged. A non-null action that fails to parse throws through the !!.
     */
    fun changeContentToContiner(contens: BlockContens): BlockContiner {
        title = contens.title
        subTitle = contens.subTitle
        if (contens.action != null) {
            action = contens.action
            clickData = JsonUtil.parseObject(action, OnClickData::class.java)!!
        }
        mediaInfo = contens.mediaInfo
        imgs = contens.imgs
        dataFrom = contens.dataFrom
        params = contens.params
        imgConfig = contens.imgConfig
        return this
    }

    /**
     * This copies the same fields as the content-item converter plus appConfigInfo. A null action
     * again keeps the earlier action and clickData.
     */
    fun changeRecStreamBean(recStreamBean: RecStreamBean) {
        mediaInfo = recStreamBean.mediaInfo
        if (recStreamBean.action != null) {
            action = recStreamBean.action
            clickData = JsonUtil.parseObject(
                recStreamBean.action ,
                OnClickData::class.java
            )!!
        }
        imgs = recStreamBean.imgs
        title = recStreamBean.title
        subTitle = recStreamBean.subTitle

        dataFrom = recStreamBean.dataFrom
        appConfigInfo = recStreamBean.appConfigInfo
        imgConfig = recStreamBean.imgConfig
    }

    // 设置容器信息
    fun setContainer(container: BlockContiner) {
        // This is a shallow copy, so nested objects and paramsMap are shared with the source
        // block. countDownConfigObj, focusShape, size extras and flags such as isFocusable are not
        // copied.
        this.blockId = container.blockId
        this.parents = container.parents
        this.type = container.type
        this.x = container.x
        this.y = container.y
        this.width = container.width
        this.height = container.height
        this.title = container.title
        this.subTitle = container.subTitle
        this.seq = container.seq
        this.action = container.action
        this.clickData = container.clickData
        this.clickIntent = container.clickIntent
        this.imgConfig = container.imgConfig
        this.imgs = container.imgs
        this.mediaInfo = container.mediaInfo
        this.dataFrom = container.dataFrom
        this.appConfigInfo = container.appConfigInfo
        this.params = container.params
        this.paramsMap = container.paramsMap
        this.tabId = container.tabId
        this.dataIndex = dataIndex // 注意：这里保留自身的 dataIndex
        this.panelContainer = container.panelContainer
        // 复制其他可能需要的字段
        this.categoryIconBean = container.categoryIconBean
        // Because the countDownData reference is shared, a config parsed on the source block's
        // countDownData is also visible through this block's countDownDataConfig.
        this.countDownData = container.countDownData
        this.countDownConfig = container.countDownConfig
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("type = $type")
        sb.append(" ,title = $title")
        sb.append(" ,subTitle = $subTitle")
        sb.append(" ,seq = $seq")
        sb.append(" ,index = $dataIndex")
        sb.append(" ,blockId = $blockId")
        // Class name plus hex hashCode tells apart instances whose fields print the same, since
        // hashCode is not overridden here.
        sb.append(" ,this = ").append(
            BlockContiner::class.java.getName() + "@" + Integer.toHexString(hashCode())
        )
        return sb.toString()
    }

    /**
     * 解析 倒计时 配置
     */
    fun parseCountDownConfig() {
        // The JSON string is taken from the nested block, not from this block's own
        // countDownConfig. For example, a configJson of "  " is blank, so nothing is parsed and
        // any earlier countDownConfigObj remains.
        val configJson = countDownData?.countDownConfig
        if (configJson != null && !configJson.isBlank()) {
            // The parsed result is stored on countDownData, which is where countDownDataConfig
            // looks for it.
            countDownData?.countDownConfigObj = JsonUtil.parseObject(
                configJson,
                CountDownConfig::class.java
            )
            // The log line includes this block's title and the parsed object, and is only written
            // when a parse was attempted.
            Logger2.i("CountDown", "${title} - ${countDownData?.countDownConfigObj}" )
        }
    }

    /**
     * Only the value 1 counts as a shape focus. The default 0 and any other value give false.
     */
    val isShapeFocus: Boolean
        get() = focusShape == 1
}

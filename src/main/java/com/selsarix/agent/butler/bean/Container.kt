/*
 * Serializable description of one panel: its layout settings, title and background, content
 * blocks, sub-panels and recommendation config, with nested classes for layout, grouping and
 * sub-panel data. The layout style is read through layoutConfig, and the hot-widget flag through
 * paramsMap. tabConfig and categoryBeanMap are skipped by both fastjson and Java serialization, so
 * after either round trip they come back null and must be filled in again.
 */
package com.selsarix.agent.butler.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class Container : Serializable {
    var parents: String? = null
    /**
     * 渲染类型 group轮播型（gallery楼层型，滚动型（chosen，watch）
     */
    var type: String? = null
    var showTitle: Int = 0
    var layoutConfig: LayoutConfig? = null
    var params: String? = null
    @JSONField(serialize = false, deserialize = false)
    @Transient
    var tabConfig: MainData.TabConfig? = null
    //分类tab的htmls    "tabConfig":{"htmls":["1","2","3","4","5","6","7","8","9","10"]}
    var panelTitle: String? = null
    /**
     * panelTitle标题的颜色
     */
    var titleColor: String? = null
    /**
     * 背景类型 1纯色（背景色null是根据不同主题定的背景颜色）2图片（图片url是servers）
     */
    var bg: String? = null
    var contents: List<BlockContiner>? = null
    var tabId: Int = 0
    /**
     * 控制某些focus的播放流程
     * 0位竖长方形（比如百家号）
     * 1位高亮
     * 2位普通（央视）
     */
    var focusShape: Int = 0
    /**
     * 0默认情况
     * 1请求刷新焦点图
     */
    var isOkRefreshData: Int = 0
    var subPanelList: MutableList<SubPanelBean>? = null
    var subPanelId: Int? = null
    var panelGroupId: Int = 0
    var panelGroupVersion: String? = null
    @JSONField(serialize = false, deserialize = false)
    @Transient
    var categoryBeanMap: Map<String, CategoryTextIconBean>? = null

    var recConfig: RecConfig? = null
    /**
     * Starts as an empty LinkedHashMap, so isEnableHotWidget can read it without a null check, and
     * entries keep their insertion order.
     */
    var paramsMap:Map<String, String> = LinkedHashMap<String, String>()

    /**
     * Returns null when layoutConfig is null, and otherwise its layoutStyle.
     */
    fun getLayoutStyle(): String? {
        return layoutConfig?.layoutStyle
    }

    /**
     * True only when paramsMap maps enableHotWidget to the exact string "1"; a missing key or any
     * other value, such as "true", gives false.
     */
    val isEnableHotWidget: Boolean
        get() = paramsMap["enableHotWidget"] == "1"

    class GroupInfo : Serializable {
        /**
         * 截取的部分
         */
        var position: MutableList<Int>? = null

        /**
         * 裁剪之后组 内部的内部的排列方式 row，col
         */
        var style: String? = null

        /**
         * 组外部的占比
         */
        var ratio: String? = null

        /**
         * 焦点对应着的group
         */
        var division: Int = 0
    }

    class LayoutConfig : Serializable {

        var layoutStyle: String? = null
        var blockIsFocus: Int = 0
        var loop: Int = 0
        var group: MutableList<GroupInfo>? = null
    }

    /**
     * subPanel接口返回数据结构体
     */
    class SubPanelBean : Serializable {
         /**
          * Stays -1 when the payload leaves the field out.
          */
         var panelId: Int = -1
         var panelTitle: String? = null
         var panelTitleIcon: String? = null
         //icon 和 title根据时间返回
         var timeSlot: String? = null
         var panelsFocus:Int = 0
         var layoutConfig: LayoutConfig? = null
         var deepBg:String? = null
         var lightBg:String? = null

        /**
         * Prints only the id, title and time slot, leaving out icon, focus, layout and background
         * fields.
         */
        override fun toString(): String {
            return "SubPanelBean(panelId=$panelId, panelTitle=$panelTitle, timeSlot=$timeSlot)"
        }
    }

    /**
     * Prints only some fields; contents is shown through each element's own toString.
     */
    override fun toString(): String {
        return "Container(parents=$parents, type=$type, layoutConfig=$layoutConfig, panelTitle=$panelTitle, panelGroupId=$panelGroupId, panelGroupVersion=$panelGroupVersion, showTitle=$showTitle, contents=$contents)"
    }
}

/*
 * Converts one tab's server page data (`MainData`) into a `WaterFallBean` for a waterfall list.
 * Each container is visited in order and adds an optional header, then panel markers derived from
 * its layout groups, then one `WidgetBean` per content block. A local `immersiveMovie` flag is set
 * only by the first group of the first container and ends up in the bean's `immersiveMode`.
 * Page-level `param` JSON is parsed once and feeds the result's `params` plus the colour of both
 * backgrounds. The method returns null when no widgets were built and the page background URL is
 * empty.
 */
package com.selsarix.agent.butler.utils

import com.alibaba.fastjson.TypeReference
import com.selsarix.agent.butler.bean.BlockImages
import com.selsarix.agent.butler.bean.MainData
import com.selsarix.agent.butler.bean.WaterFallBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetRatio
import com.selsarix.agent.butler.bean.WidgetSize
import com.selsarix.agent.butler.bean.WidgetStyle
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.engine.util.DensityUtil
import com.google.gson.reflect.TypeToken
import kotlin.math.max
import kotlin.math.min
import app.player.log.Logger2

/**
 * Stateless singleton, so the conversion can be called from anywhere without setup.
 */
object WaterFallBeanConverter {

    // 将媒资 `RecImgInfo` 转为 UI 可展示的 `PosterBean`
    private fun toPosterBean(info: BlockImages.RecImgInfo) : WidgetBean.PosterBean{
        // Copies URL and style, and always builds an `ImageOriginColor`; when the source has no
        // origin colour, its five colour fields are simply null.
        return WidgetBean.PosterBean(
            url = info.url,
            originColor = WidgetBean.ImageOriginColor(
                colorAll = info.imageOriginColor?.colorAll,
                colorBottom = info.imageOriginColor?.colorBottom,
                colorLeft = info.imageOriginColor?.colorLeft,
                colorRight = info.imageOriginColor?.colorRight,
                colorTop = info.imageOriginColor?.colorTop
            ),
            imageStyle = info.style
        )
    }


    /**
     * `abTestEffect` set to false narrows panel column counts, and `tabIndex` is only copied into
     * each block widget's `pTabIndex`.
     */
    fun asWaterFallBean(
        mainData: MainData,
        abTestEffect: Boolean = true,
        tabIndex: Int = 0
    ) : WaterFallBean ?{
        val widgets = mutableListOf<WidgetBean?>()
        // Written only while handling group 0 of container 0, so later containers cannot switch
        // the page into immersive mode.
        var immersiveMovie = false
        val tab_catalog_id = mainData.tabId.toString()
        val tab_catalog_title = mainData.tabTitle
        DensityUtil.getDisplayWidth()

        mainData.contents?.forEachIndexed { containerIndex, container ->
            if (container.showTitle == 1 && (container.panelTitle?.isNotEmpty() ?: false)){
                widgets.add(WidgetBean.createHeaderItem(container.panelTitle ?: ""))
            }
            container.layoutConfig?.let { layConfig ->
                layConfig.group?.forEachIndexed { groupIndex, group ->
                    val isImmersiveMovie = (container.type == WidgetStyle.PANEL_IMMERSIVE_MOVIE.style && groupIndex == 0 && containerIndex == 0)
                    if (groupIndex == 0 && containerIndex == 0){
                        immersiveMovie = container.type == WidgetStyle.PANEL_IMMERSIVE_MOVIE.style
                    }
                    // Clamps columns to at most 7; a division of 0 or below gives 0, which later
                    // selects the custom panel.
                    var spanSize = if (group.division > 0) min(group.division, 7) else 0
                    if (group.division > 0 && !abTestEffect) {
                        // abTestEffect 为 false 时列数减半并取偶数，最小为 1
                        val newSpanSize = if (spanSize <= 2) 1 else (spanSize / 2).let {
                            if (it % 2 != 0) it + 1 else it
                        }
                        spanSize = max(1, newSpanSize)
                    }
                    // Both branches above keep a positive division within 1..7, so this is false
                    // only when `division` is 0 or negative.
                    val isStandardWidget = spanSize in 1..7
                    // The immersive panel still records the division type, or `PANEL_CUSTOM` when
                    // the division is not positive.
                    if (isImmersiveMovie) {
                        widgets.add(WidgetBean.createPanelItem(
                            style = WidgetStyle.PANEL_IMMERSIVE_MOVIE,
                            tabId = tab_catalog_id,
                            tabTitle = tab_catalog_title,
                            panelId = container.panelGroupId.toString(),
                            panelTitle = container.panelTitle,
                            panelType = if (isStandardWidget) WidgetStyle.getDivisionType(spanSize) else WidgetStyle.PANEL_CUSTOM,
                            extraParam = JsonUtil.parseObject(
                                container.params,
                                object :
                                    TypeToken<Map<String, String>>() {}.type
                            )
                        ))
                        // Works like `continue`: it ends this group only, so an immersive group
                        // never also gets the custom panel below.
                        return@forEachIndexed
                    }
                    // Groups with a non-positive division get a custom panel marker instead of a
                    // sized one.
                    if (!isStandardWidget) {
                        widgets.add(WidgetBean.createPanelItem(
                            style = WidgetStyle.PANEL_CUSTOM,
                            tabId = tab_catalog_id,
                            tabTitle = tab_catalog_title,
                            panelId = container.panelGroupId.toString(),
                            panelTitle = container.panelTitle,
                            panelType = WidgetStyle.PANEL_CUSTOM,
                            extraParam = JsonUtil.parseObject(
                                container.params,
                                object :
                                    TypeToken<Map<String, String>>() {}.type
                            )
                        ))
                    }
                }
            }
            // Block widgets are gathered per container and appended after its header and panel
            // markers, keeping that order in `widgets`.
            val containers = mutableListOf<WidgetBean?>()
            // All blocks of a container use only the first group's layout; with no groups, size
            // falls back to 1 and ratio to the block's own params.
            val currentGroupInfo = container.layoutConfig?.group?.getOrNull(0)
            container.contents?.forEach { continer ->
                val widgetStyle = continer.type
                // Uses the raw `division`, not the clamped or halved `spanSize` from the loop
                // above, so `abTestEffect` does not change block size.
                val spanSize = currentGroupInfo?.division ?: 1
                // A group ratio wins; otherwise the block's `paramsMap` entry "ratio" is cast to a
                // nullable String.
                val ratio = currentGroupInfo?.ratio ?: (continer.paramsMap.get("ratio") as String?)
                // Takes the first corner icon at position 0 or 10 with a non-empty URL; positions
                // 1/11 and 3 below follow the same rule.
                val leftTopIcon = continer.imgs?.cornerIcons?.find { (it.position == 0 || it.position == 10) && it.iconUrl?.isNotEmpty() == true }
                val rightTopIcon = continer.imgs?.cornerIcons?.find { (it.position == 1 || it.position == 11) && it.iconUrl?.isNotEmpty() == true }
                val bottomIcon = continer.imgs?.cornerIcons?.find { it.position == 3 && it.iconUrl?.isNotEmpty() == true }

                val recommendationInfo = continer.mediaInfo?.recommendationList?.getOrNull(0)
                val assignVideos = continer.mediaInfo?.assignVideos

                Logger2.i("CcWidgetUtil","getWidgetItem: action: ${continer.action} apk_action:${continer.apkAction}")
                // Poster entries drop images with empty URLs, the logo's style is replaced by its
                // `picType`, and `extraParam` uses `paramsMap` unless it is empty, in which case
                // the raw `params` JSON is parsed.
                containers.add(
                    WidgetBean(
                        blockId = continer.blockId.orEmpty(), // 区块id
                        // 左上角角标
                        leftTopImg = leftTopIcon?.let { icon -> icon.iconUrl?.let { WidgetBean.CornerBean(it, icon.position == 10) } },
                        // 右上角角标
                        rightTopImg = rightTopIcon?.let { icon -> icon.iconUrl?.let { WidgetBean.CornerBean(it, icon.position == 11) } },
                        leftBottomImg = bottomIcon?.iconUrl,  // 底部角标
                        title = when(continer.blockTitleFlag) {
                            // Flag 0 hides both texts, 3 hides only the title, 2 hides only the
                            // subtitle, and any other value keeps both.
                            0, 3 -> null
                            else -> continer.title
                        }, // 头部标题
                        subTitle = when(continer.blockTitleFlag) {
                            0, 2 -> null
                            else -> continer.subTitle
                        } , // 底部标题
                        description = continer.mediaInfo?.description, // 介绍
                        update = continer.mediaInfo?.update, // 媒资更新
                        // 图片
                        poster = continer.imgs?.imgList
                            ?.filter { !it.url.isNullOrEmpty() }
                            ?.run { map { toPosterBean(it) } },
                        // 背景
                        bg = continer.imgs?.background?.let { toPosterBean(it) },
                        // 图标
                        logo = continer.imgs?.logo?.run { toPosterBean(this).apply { imageStyle = picType } },
                        chargeType = continer.mediaInfo?.chargeType ?: 0,
                        sourceSignVip = continer.mediaInfo?.sourceSignVip,
                        multiSourceSign = continer.mediaInfo?.multiSourceSign,
                        sourceSign = continer.mediaInfo?.sourceSign,
                        tags = continer.mediaInfo?.tags,
                        mediaId = continer.mediaInfo?.id,
                        mediaTypeName = continer.mediaInfo?.typeName,
                        mediaTitle = continer.mediaInfo?.videoTitle,
                        categoryId = continer.mediaInfo?.categoryId,
                        score = continer.mediaInfo?.score,
                        appData = continer.appConfigInfo?.let {
                            // Only built when the block carries app config; package name, app name
                            // and both icon URLs are copied.
                            WidgetBean.AppBean(it.packageName, appName = it.appName, iconUrl = it.logoIcon, logoUrl = it.logoUrl)
                        },
                        clickAction = continer.action,
                        apkAction = continer.apkAction,
                        extraParam = (continer.paramsMap.takeIf { it.isNotEmpty() } ?: JsonUtil.parseObject(
                            continer.params,
                            object : TypeToken<Map<String, String>>() {}.type
                        )),
                        pTabIndex = tabIndex,
                        pTabId = tab_catalog_id,
                        pTabTitle = tab_catalog_title,
                        size = WidgetSize.getBySize(spanSize),
                        pPanelId = container.panelGroupId.toString(),
                        pPanelTitle = container.panelTitle,
                        pPanelIndex = containerIndex,
                        mediaInfo = continer.mediaInfo,
                        ratio = WidgetRatio.getRatio(ratio),
                        assignVideos = assignVideos,
                        x = continer.x,
                        y = continer.y,
                        width = continer.width,
                        height = continer.height,
                        contents = continer.contents,
                        type = widgetStyle,
                        dataFrom = continer.dataFrom?.let { JsonUtil.toJSONString(it) }
                    )
                )
            }
            // Appended even when empty, so a container with no blocks still leaves its header and
            // panel markers.
            widgets.addAll(containers)
        }

        // A page with no widgets is still returned when it has a background URL, so it can show
        // that image alone.
        if (widgets.isEmpty() && mainData.bg.length <= 0){
            return null
        }
        // A null parse result becomes an empty map, so the `originColor` lookups below need no
        // null check.
        val paramAB = (JsonUtil.parseObject(
            mainData.param,
            object : TypeReference<Map<String, String>?>() {})
            ?: emptyMap<String, String>())

        // `bg` and `bg2` each parse the same `originColor` entry from the page params; a parse
        // failure is logged and leaves that colour null instead of failing the conversion.
        val bean = WaterFallBean(
            dataList = ArrayList(widgets.filterNotNull()),
            lastPage = mainData.lastPage,
            tabId = tab_catalog_id,
            tabTitle = tab_catalog_title.orEmpty(),
            md5 = mainData.md5,
            topMargin = mainData.sinkSize,
            immersiveMode = immersiveMovie,
            params = paramAB,
            bg = WidgetBean.PosterBean(url = mainData.bg, originColor = paramAB["originColor"]?.takeIf { it.isNotEmpty() }?.let { json ->
                runCatching { JsonUtil.GSON.fromJson(json, WidgetBean.ImageOriginColor::class.java) }
                    .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                    .getOrNull()
            }),
            bg2 = WidgetBean.PosterBean(url = mainData.bg2, originColor = paramAB["originColor"]?.takeIf { it.isNotEmpty() }?.let { json ->
                runCatching { JsonUtil.GSON.fromJson(json, WidgetBean.ImageOriginColor::class.java) }
                    .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                    .getOrNull()
            })
        )
        return bean
    }

    /**
     * A fixed list of six strings, built on first access and then reused.
     */
    val randomSource by lazy {
        listOf(
            "爱你就下嘛",
            "这个主播真是个小仙女",
            "格局打开，知道吧？. 这个格局他也跟不上啊",
            "你真会整活",
            "真的吗？不信，不信。.确定吗。确定.",
            "我为这个品牌打钱"
        )
    }
}

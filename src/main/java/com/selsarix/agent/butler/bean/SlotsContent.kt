package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * 一些特定的内容
 * 目前主要用于返回的图片结果
 */
data class SlotsContent(
    var img_result: List<ImgResult>? = null
) : Serializable

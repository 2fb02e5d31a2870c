/*
 * Serializable holder for a label's text, two gradient color values and a label image type, all
 * defaulting to null.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class CategoryTextIconBean(
    /**
     * 标签名称
     */
    var category_text: String? = null,

    /**
     * 渐变色第一个颜色值
     */
    var first_color: String? = null,

    /**
     * 渐变色第二个颜色值
     */
    var second_color: String? = null,

    /**
     * 标签图
     */
    var type: String? = null
) : Serializable

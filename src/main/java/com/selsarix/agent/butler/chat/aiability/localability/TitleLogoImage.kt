/*
 * Holds optional display attributes for one title or logo image: colors, flags, size, style,
 * picture type and image or video URLs, all nullable and null by default.
 */
package com.selsarix.agent.butler.chat.aiability.localability

/**
 * As a data class, its equality and copy cover every field; the three Any fields take values of
 * any type.
 */
data class TitleLogoImage(
    val card_background_color: String? = null,
    val card_light_color: String? = null,
    val detail_color: String? = null,
    val flag: Int? = null,
    val image_adaption: Any? = null,
    val image_calc_color: Any? = null,
    val image_origin_color: Any? = null,
    val isAigc: Int? = null,
    val overlay_color: String? = null,
    val pic_type: String? = null,
    val picture_color: String? = null,
    val size: String? = null,
    val style: String? = null,
    val url: String? = null,
    val video_url: String? = null
)

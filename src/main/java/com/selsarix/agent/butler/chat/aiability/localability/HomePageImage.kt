/*
 * Carries optional image data for a home page item, nesting an ImageOriginColor and a PictureInfo;
 * every property defaults to null.
 */
package com.selsarix.agent.butler.chat.aiability.localability

data class HomePageImage(
    val colorLeft: String? = null,
    val image_origin_color: ImageOriginColor? = null,
    val picture_info: PictureInfo? = null,
    val resource: Int? = null,
    val size: String? = null,
    val startColor: String? = null,
    val style: String? = null,
    val url: String? = null
)

/*
 * Serializable, immutable bag of ten nullable string fields; since each one defaults to null, a
 * payload missing any of them still builds an instance.
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import java.io.Serializable

data class ColorAll(
    val card_background_color: String? = null,
    val card_light_color: String? = null,
    val colorAll: String? = null,
    val colorBottom: String? = null,
    val colorLeft: String? = null,
    val colorRight: String? = null,
    val colorTop: String? = null,
    val detailsAll: String? = null,
    val detailsLeft: String? = null,
    val overlay: String? = null
) : Serializable

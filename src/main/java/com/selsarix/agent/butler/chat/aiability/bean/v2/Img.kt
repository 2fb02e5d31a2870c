/*
 * Pairs an optional image URL with an optional ColorAll value, both defaulting to null.
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import java.io.Serializable

data class Img(
    val colorAll: ColorAll? = null,
    val url: String? = null
) : Serializable

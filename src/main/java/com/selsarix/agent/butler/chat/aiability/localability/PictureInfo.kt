/*
 * Holds two optional color strings, left and start, both null by default.
 */
package com.selsarix.agent.butler.chat.aiability.localability

data class PictureInfo(
    val color_left: String? = null,
    val start_color: String? = null
)

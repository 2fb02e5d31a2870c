/*
 * Holds optional color strings for the whole image and each edge, all null by default.
 */
package com.selsarix.agent.butler.chat.aiability.localability

data class ImageOriginColor(
    val colorAll: String? = null,
    val colorBottom: String? = null,
    val colorLeft: String? = null,
    val colorRight: String? = null,
    val colorTop: String? = null
)

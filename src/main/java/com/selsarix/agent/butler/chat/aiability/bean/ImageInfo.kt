/*
 * Serializable holder of one picture URL, null when unset.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class ImageInfo(
    var pictureUrl: String? = null
): Serializable

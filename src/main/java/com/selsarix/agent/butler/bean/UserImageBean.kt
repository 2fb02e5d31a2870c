/*
 * Serializable holder for a list of Media items and a mutable flag; toString prints only the
 * images.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.protocol.Media
import java.io.Serializable

data class UserImageBean(
    val images: List<Media> = emptyList(),
    var isIdentifyPush: Boolean = false
) : Serializable {
    override fun toString(): String {
        return "UserImageBean(image=${images}"
    }
}

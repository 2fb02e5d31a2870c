/*
 * Serializable result data for one homework task, holding ids, icon and image URLs, an action,
 * grading counts and text content. All fields default to null.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class HomeworkOriginData(
    var ids: String? = null,
    var iconUrl: String? = null,
    var imgUrl: String? = null,
    var action: String? = null,
    var correction: HomeworkCorrection? = null,
    var content: String? = null
) : Serializable {
    /**
     * Includes correction, whose own toString supplies the nested counts.
     */
    override fun toString(): String {
        return "HomeworkOriginData(ids=$ids, iconUrl=$iconUrl, imgUrl=$imgUrl, action=$action, correction=$correction, content=$content)"
    }

}

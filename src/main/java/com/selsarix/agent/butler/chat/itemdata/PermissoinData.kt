/*
 * Chat item whose ItemBean payload carries a Directive and a list of permission strings; it is
 * tagged TYPE_PERMISION on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.protocol.Directive
import java.io.Serializable

class PermissoinData(dialogId: String) : ChatData<PermissoinData.ItemBean>(dialogId) {
    init {
        type = TYPE_PERMISION
    }

    /**
     * Serializable payload in which every field has a default: text, title and desc all default to
     * the same string, and both queries default to null.
     */
    data class ItemBean(
        val payload: Directive = Directive(),
        val permissoins: List<String> = listOf(),
        val text: String = "明天 8:00",
        val title: String = "明天 8:00",
        val desc: String = "明天 8:00", //描述
        val confirmQuery: String? = null,
        val cancelQuery: String? = null,
    ) : Serializable
}

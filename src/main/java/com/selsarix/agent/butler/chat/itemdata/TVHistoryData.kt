/*
 * Chat item with a non-null Any payload type, tagged TYPE_TV_HISTORY.
 */
package com.selsarix.agent.butler.chat.itemdata

class TVHistoryData(dialogId: String) : ChatData<Any>(dialogId) {
    init {
        type = TYPE_TV_HISTORY
    }
}

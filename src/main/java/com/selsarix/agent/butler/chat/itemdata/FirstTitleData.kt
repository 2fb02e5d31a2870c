/*
 * Chat item with no payload, tagged TYPE_FIRST_TITLE when constructed.
 */
package com.selsarix.agent.butler.chat.itemdata

class FirstTitleData(dialogId: String) : ChatData<Any?>(dialogId) {
    init {
        type = TYPE_FIRST_TITLE
    }
}

/*
 * Chat item holding a list of strings, tagged TYPE_REC_WORDS on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

class RecWordsData(dialogId: String) : ChatData<List<String>>(dialogId) {
    init {
        type = TYPE_REC_WORDS
    }
}

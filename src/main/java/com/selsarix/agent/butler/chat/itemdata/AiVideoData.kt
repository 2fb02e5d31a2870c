/*
 * Chat item tagged TYPE_AI_VIDEO that carries a list of strings.
 */
package com.selsarix.agent.butler.chat.itemdata

class AiVideoData(dialogId: String) : ChatData<List<String>>(dialogId) {
    init {
        type = TYPE_AI_VIDEO
    }
}

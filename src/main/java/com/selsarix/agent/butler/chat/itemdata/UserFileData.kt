/*
 * Chat item holding a list of Media, tagged TYPE_USER_FILE on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.protocol.Media

class UserFileData(dialogId: String) : ChatData<List<Media>>(dialogId) {
    init {
        type = TYPE_USER_FILE
    }
}

/*
 * Chat item holding a MusicBean payload, tagged TYPE_MUSIC on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.MusicBean

class MusicItemData(dialogId: String) : ChatData<MusicBean>(dialogId) {
    init {
        type = TYPE_MUSIC
    }
}

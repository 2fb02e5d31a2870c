/*
 * Chat item holding an AigcTaskResult of String, tagged TYPE_SONG_CREATION on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult

class SongCreationData(dialogId: String) : ChatData<AigcTaskResult<String>>(dialogId) {
    init {
        type = TYPE_SONG_CREATION
    }
}

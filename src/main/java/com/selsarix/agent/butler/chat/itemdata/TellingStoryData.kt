/*
 * Chat item holding an AigcTaskResult of String, tagged TYPE_TELLING_STORY on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult

class TellingStoryData(dialogId: String) : ChatData<AigcTaskResult<String>>(dialogId) {
    init {
        type = TYPE_TELLING_STORY
    }
}

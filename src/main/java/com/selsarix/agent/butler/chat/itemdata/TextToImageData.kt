/*
 * Chat item holding an AigcTaskResult of String, tagged TYPE_TEXT_TO_IMAGE on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult

class TextToImageData(dialogId: String) : ChatData<AigcTaskResult<String>>(dialogId) {
    init {
        type = TYPE_TEXT_TO_IMAGE
    }
}

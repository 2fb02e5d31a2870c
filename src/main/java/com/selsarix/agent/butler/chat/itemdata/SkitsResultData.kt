/*
 * Chat item holding an AigcTaskResult of String, tagged TYPE_SKITS_RESULT.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult

class SkitsResultData(dialogId: String) : ChatData<AigcTaskResult<String>>(dialogId) {
    /**
     * Defaults to false and can only be set after construction.
     */
    var isBlackStyle: Boolean = false
    init {
        type = TYPE_SKITS_RESULT
    }
}

/*
 * Chat item holding a PreBuiltTaskList payload, tagged TYPE_SKITS_CREATION.
 */
package com.selsarix.agent.butler.chat.itemdata

import app.model2.PreBuiltTaskList

class SkitsCreationData(dialogId: String) : ChatData<PreBuiltTaskList>(dialogId) {
    init {
        type = TYPE_SKITS_CREATION
    }
}

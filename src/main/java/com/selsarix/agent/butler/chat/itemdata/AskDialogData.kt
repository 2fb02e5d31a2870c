/*
 * Chat item tagged TYPE_ASK_DIALOG that carries an AskDialogBean payload.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.AskDialogBean

class AskDialogData(dialogId: String) : ChatData<AskDialogBean>(dialogId) {
    init {
        type = TYPE_ASK_DIALOG
    }
}

/*
 * Saves an ask-dialog item to history under the current agent and user; a null item returns early.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.AskDialogData

internal suspend fun ChatPresenter.insertAskDialogHistory(item:AskDialogData?){
    item ?: return
    historyRepository.insert(agentName = agentName, userId = userId(), chatData = item)
}

/*
 * Writes any chat item to history, keyed by the presenter's agent name and current user id.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

internal suspend fun ChatPresenter.insertChatHistory(item:ChatData<*>) {
    historyRepository.insert(agentName = agentName, userId = userId(), chatData = item)
}

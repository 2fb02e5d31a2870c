/*
 * Writes a homework item to history under the presenter's agent name and current user id.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.HomeworkData

internal suspend fun ChatPresenter.insertHomeworkHistory(item:HomeworkData){
    historyRepository.insert(agentName = agentName, userId = userId(), chatData = item)
}

/*
 * Persists an answer under the presenter's agent name and current user id through the history
 * repository.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

/** 将一条 AI 回复写入本地会话历史表。 */
internal suspend fun ChatPresenter.saveAnswer(answerData: ChatData<*>) {
    androidx.room.util.a_2.n("saveAfterDown: answerData.text: ", answerData.text, "ChatPresenter")
    historyRepository.insert(agentName, userId(), answerData)
}

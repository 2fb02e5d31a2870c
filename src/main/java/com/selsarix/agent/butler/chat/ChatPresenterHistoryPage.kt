package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

/** 从本地历史库分页拉取一页消息，每页 20 条。 */
internal suspend fun ChatPresenter.loadHistoryPage(): List<ChatData<*>> =
    historyRepository.getHistoryByPage(agentName, userId(), page, 20)

package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

/**
 * The first page holds 25 items, as every later page does (load-more counts pages of the same
 * size). The page number is read here, not advanced.
 */
suspend fun ChatPresenter.loadHistoryPage(): List<ChatData<*>> {
    return historyRepository.getHistoryByPage(
        agentName = agentName,
        userId = userId(),
        page = page,
        pageSize = 25
    )
}

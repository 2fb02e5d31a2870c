package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

/**
 * The first page uses 25 items while load-more uses 15. The page number is read here, not
 * advanced.
 */
suspend fun ChatPresenter.loadHistoryPage(): List<ChatData<*>> {
    return historyRepository.getHistoryByPage(
        agentName = agentName,
        userId = userId(),
        page = page,
        pageSize = 25
    )
}

package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.itemdata.ChatData

/**
 * 加载更多消息
 */
suspend fun ChatPresenter.loadMoreHistory(): List<ChatData<*>> {
    // The page advances before the fetch and is not rolled back when nothing comes back. Pages
    // are counted in the first page's size (25), so the next page starts where it ended.
    page += 1
    VerifyUtils.logInt(page, "setOnLoadMoreListener: page: ", "ChatPresenter")
    return historyRepository.getHistoryByPage(
        agentName = agentName,
        userId = userId(),
        page = page,
        pageSize = 25
    )
}

package com.selsarix.agent.butler.chat

import com.selsarix.agent.protocol.ChatBean

/**
 * 拉取历史记录：从 chatControler 读取 loadMore 数据。
 */
internal class LoadMoreFetcher(private val presenter: ChatPresenter) {
    /**
     * Returns the loadMore result as is, and any exception reaches the caller.
     */
    suspend fun execute(): ChatBean? {
        // 获取历史记录
        return presenter.chatControler.loadMore()
    }
}

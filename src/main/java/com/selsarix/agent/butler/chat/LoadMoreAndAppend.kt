/*
 * Fetches the next history page, appends any rows, and ends load-more even when the page is empty.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.ext.withIO

suspend fun ChatPresenter.loadMoreAndAppend() {
    val data = withIO { loadMoreHistory() }
    if (data.isNotEmpty()) {
        layout.addDataToBottom(data)
    }
    layout.onLoadMoreComplete()
}

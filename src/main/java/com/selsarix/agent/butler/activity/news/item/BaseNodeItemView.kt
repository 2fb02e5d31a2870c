/*
 * Extends CCRecycleAdapterItem for NewsItem subtypes and gives clearItem an empty default body.
 */
package com.selsarix.agent.butler.activity.news.item

import com.selsarix.agent.butler.activity.news.NewsItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem

interface BaseNodeItemView<T : NewsItem> : CCRecycleAdapterItem<T> {
    /**
     * Returns NewsItem? rather than T, so an implementation may return any item or null.
     */
    fun getNodeData(): NewsItem?

    override fun clearItem() {
    }
}

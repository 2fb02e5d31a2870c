/*
 * Shows each entry of a MoreItem as its own ItemNewsMoreLayout in a vertical column with 20dp side
 * padding. The two layouts added in init are only placeholders, because every onUpdateData removes
 * all children and rebuilds them from the item's list.
 */
package com.selsarix.agent.butler.activity.news.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selsarix.agent.butler.activity.news.MoreItem
import com.selsarix.agent.butler.activity.news.NewsItem
import com.selsarix.agent.butler.view.ItemNewsMoreLayout
import com.selsarix.engine.ext.dp

class MoreNodeItemView(context: Context) : LinearLayout(context), BaseNodeItemView<NewsItem> {

    init {
        isFocusable = false
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setPadding(20.dp, 0, 20.dp, 0)

        addView(ItemNewsMoreLayout(context))
        addView(ItemNewsMoreLayout(context))
    }

    override fun getView(): View {
        return this
    }

    @SuppressLint("ResizeDetector")
    override fun onUpdateData(data: NewsItem?, position: Int) {
        // Clearing first removes the init placeholders and stops children from piling up when the
        // row is rebound.
        this.removeAllViews()

        // data must be a non-null MoreItem; any other value makes this cast throw. An empty list
        // leaves the row with no children.
        val moreItems = (data as MoreItem)

        moreItems.list.forEach {
            val itemNewsMoreLayout = ItemNewsMoreLayout(context)
            itemNewsMoreLayout.setData(it)
            this.addView(itemNewsMoreLayout)
        }
    }

    @SuppressLint("ResizeDetector")
    override fun refreshUI() {

    }

    override fun clearItem() {
        super<BaseNodeItemView>.clearItem()

    }

    override fun getNodeData(): NewsItem? {
        // The bound item is not kept, so callers always get null here.
        return null
    }

    override fun destroy() {
    }
}

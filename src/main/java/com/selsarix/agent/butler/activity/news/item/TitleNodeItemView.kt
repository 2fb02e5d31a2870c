/*
 * A fixed 72dp section header with no bound content: a 4dp translucent divider placed 24dp from
 * the top and, aligned to the bottom, a bold label with a 20dp leading icon. Binding does not
 * touch the views, and since data is never assigned, getNodeData returns null.
 */
package com.selsarix.agent.butler.activity.news.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.news.ImageItem
import com.selsarix.agent.butler.activity.news.NewsItem
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setPreIcon

class TitleNodeItemView(context: Context) : ConstraintLayout(context),
    BaseNodeItemView<NewsItem> {

    private var data: ImageItem? = null

    init {
        isFocusable = false
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 72.dp)

        val line = View(context)
        line.setBackgroundColor("#0D000000".getColor())
        addView(
            line, LayoutParams(LayoutParams.MATCH_PARENT, 4.dp).apply {
                topToTop = LayoutParams.PARENT_ID
                topMargin = 24.dp
            })


        val tvMore = CCTextView(context)
        tvMore.text = "发现更多"
        tvMore.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        tvMore.setTextSize(16f)
        tvMore.setTextColor("#263238".getColor())
        tvMore.setPreIcon(R.drawable.ic_news_more, 20.dp, 20.dp)
        // The 20dp horizontal padding matches the side padding that TextNodeItemView applies to
        // its text.
        tvMore.setPadding(20.dp, 0, 20.dp, 0)
        addView(
            tvMore, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = LayoutParams.PARENT_ID
            })
    }

    override fun clearItem() {
        super<BaseNodeItemView>.clearItem()
    }

    override fun destroy() {
    }

    override fun getNodeData(): NewsItem? {
        return data
    }

    override fun getView(): View {
        return this
    }

    @SuppressLint("ResizeDetector")
    override fun refreshUI() {
    }

    @SuppressLint("ResizeDetector")
    override fun onUpdateData(data: NewsItem?, position: Int) {
    }
}

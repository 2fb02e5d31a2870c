/*
 * A full-width text node that restyles itself on each bind from the TextItem's type. "title" gets
 * bold black text, "author" gets small regular text with more bottom padding, and any other type
 * gets body-sized text. Anything bound that is not a TextItem is stored as null, falls into the
 * body style and clears the text.
 */
package com.selsarix.agent.butler.activity.news.item

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.activity.news.NewsItem
import com.selsarix.agent.butler.activity.news.TextItem
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.sp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView

class TextNodeItemView(context: Context) : CCTextView(context),
    BaseNodeItemView<NewsItem> {

    private var data: TextItem? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextSize(32f.sp)
        setPadding(20.dp, 0, 20.dp, 0)
        setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        setTextColor(getColor(R.color.c_light_text3))
        setTag(R.id.cctextview_single_line, true)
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

    override fun refreshUI() {
    }

    override fun onUpdateData(data: NewsItem?, position: Int) {
        // getNodeData returns this cast value, so a node that is not a TextItem reads back as
        // null.
        this.data = data as? TextItem

        setTextSize(
            when (this.data?.type) {
                "title" -> 48f
                "author" -> 22f
                else -> 32f
            }.sp
        )
        setTextWeight(
            when (this.data?.type) {
                "title" -> CCTextView.TextWeight.T_STRONG_B
                "author" -> CCTextView.TextWeight.T_STRONG_M
                else -> CCTextView.TextWeight.T_STRONG_R
            }
        )


        // This second pass runs after the sizes and weights set just above, so its values are the
        // ones left on the view. Every branch also resets padding and colour, which stops a
        // recycled view from keeping the previous item's style.
        when (this.data?.type) {
            "title" -> {
                setTextSize(22f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setPadding(20.dp, 0, 20.dp, 8.dp)
                setTextColor(Color.BLACK)
            }

            "author" -> {
                setTextSize(12f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setPadding(20.dp, 0.dp, 20.dp, 24.dp)
                setTextColor("#E5263238".getColor())
            }

            else -> {
                setTextSize(15f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setPadding(20.dp, 0, 20.dp, 24.dp)
                setTextColor("#E5263238".getColor())
            }
        }
        text = this.data?.text
    }
}

/*
 * Shows a timestamp row in the chat list. An inner ConstraintLayout holds one text view, and
 * initView nests that layout in the item view. bindData then writes each item's formatted
 * timestamp into the text view, replacing the "00:00" placeholder set when the view is created.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.util.DateUtil
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.widget.text.CCTextView

class TimeViewHolder<T : ChatData<*>>(context: Context) : AbsChatViewHolder<T>(context = context) {
    /**
     * The Lazy is kept beside its delegate so the text view is built only once, the first time
     * tvTime is read in initView or bindData.
     */
    private val tvTimeLazy = lazy { createTimeView(context) }
    private val tvTime by tvTimeLazy
    /**
     * This container is what getContentLayout hands out. It takes no focus and does not clip its
     * children or padding.
     */
    private var layout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    companion object {
        fun createTimeView(context: Context): CCTextView {
            return buildTimeView(context).apply {
                text = "00:00"
                setTextColor(getColor(color.c_b_text7))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setTextSize(12f)
            }
        }

        fun buildTimeView(context: Context): CCTextView {
            return CCTextView(context)
        }
    }

    /**
     * 时间戳格式化
     */
    private fun formatTimestamp(timestamp: Long): String {
        // The pattern gives the month and day followed by hours and minutes on a 24-hour clock,
        // with Chinese month and day markers.
        return DateUtil.parseToString(timestamp, "M月d日 HH:mm")
    }

    override fun bindData(data: T) {
        super.bindData(data)
        tvTime.text = formatTimestamp(data.timestamp)
    }

    override fun getContentLayout(): View = layout

    override fun initView() {
        (itemView as ConstraintLayout).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(
                layout, LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply { startToStart = ConstraintLayout.LayoutParams.PARENT_ID }
            )
        }

        layout.addView(
            tvTime, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                // Pinning both start and end to the parent centres the wrap-content time
                // horizontally.
                endToEnd = LayoutParams.PARENT_ID
            })
    }
}

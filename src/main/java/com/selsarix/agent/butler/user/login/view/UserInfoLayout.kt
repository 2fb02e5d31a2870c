/*
 * A titled group of rows: an optional single-line caption above a rounded, full-width card that
 * stacks the given items vertically. The init block places the caption and the card. setData then
 * sets or hides the caption and appends the items to the card, with thin inset dividers between
 * them.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class UserInfoLayout(context: Context, attrsn: AttributeSet? = null) :
    ConstraintLayout(context, attrsn) {
    private val titleView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 12f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(R.color.c_b_text5))
            setSingleLine()
            maxWidth = 250.dp2
            ellipsize = TextUtils.TruncateAt.END
        }
    }
    /**
     * Rounded card with 16dp corners that holds the rows. It fills the parent's width below the
     * title.
     */
    private val contentLayout by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.c_a_text1))
                setRadius(16.dp2.toFloat())
            }
        }
    }

    init {
        val titleViewLP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleViewLP.leftToLeft = LayoutParams.PARENT_ID
        titleViewLP.topToTop = LayoutParams.PARENT_ID
        addView(titleView, titleViewLP)

        val contentViewLP = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        contentViewLP.leftToLeft = LayoutParams.PARENT_ID
        // Anchored to titleView's id with an 8dp gap. When the title is GONE, ConstraintLayout
        // collapses it at the top, so the card moves up and sits 8dp from the top.
        contentViewLP.topToBottom = titleView.id
        contentViewLP.topMargin = 8.dp2
        addView(contentLayout, contentViewLP)
    }

    /**
     * Items are appended to whatever the card already holds. A second call adds more rows without
     * removing the old ones, and the first item of each call gets no divider above it. Each item
     * must not already have a parent, because addView rejects a view that is attached elsewhere.
     */
    fun setData(titleStr: String?, itemList: List<UseInfoItem>) {
        if (titleStr != null) {
            titleView.text = titleStr
        }

        // A null title hides the header; an empty string keeps it visible.
        titleView.visibility = if (titleStr == null) GONE else VISIBLE
        itemList.forEachIndexed { index, item ->
            if (index != 0) {
                val lineView = View(context).apply {
                    setBackgroundColor(Color.parseColor("#0A000000"))
                }
                // The divider is 1dp tall and inset 16dp on both sides, so it stops short of the
                // card edges.
                val lineViewLP = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp2)
                lineViewLP.leftMargin = 16.dp2
                lineViewLP.rightMargin = 16.dp2
                contentLayout.addView(lineView, lineViewLP)
            }
            contentLayout.addView(item)
        }
    }
}

/*
 * Shows a fixed, bold, single-line title inside a ConstraintLayout as the content of a left-side
 * chat item, for any ChatData type. initView adds the title once. bindData only passes the item to
 * the base class, so the title's text never depends on the bound data.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView

class TVHistoryViewHolder<T : ChatData<*>>(private var context: Context) : BaseLeftViewHolder<T>(context) {

    private var layout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    override fun getContentLayout(): View = layout

    /**
     * Created lazily, which happens when initView first adds it to the layout.
     */
    private val tvTitle: CCTextView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 16f)
            setTextColor(getColor(R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setSingleLine()
            maxLines = 1
            text = "历史记录"
        }
    }

    override fun bindData(data: T) {
        super.bindData(data)

    }

    override fun initView() {
        super.initView()
        // No constraints are set, so ConstraintLayout places the title at its top-start corner.
        layout.addView(
            tvTitle,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }
}

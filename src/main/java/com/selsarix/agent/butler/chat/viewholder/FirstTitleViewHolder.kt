/*
 * Shows a single-line topic title with a leading icon as the content view of a chat row.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.chat.itemdata.FirstTitleData
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView

class FirstTitleViewHolder(context: Context) : BaseLeftViewHolder<FirstTitleData>(context) {

    override fun getContentLayout(): View {
        return tvTopic
    }

    override fun initView() {
        super.initView()
        // The cast throws unless tvTopic already has ConstraintLayout.LayoutParams; the end margin
        // is twice the start margin.
        val mdt = tvTopic.layoutParams as ConstraintLayout.LayoutParams
        mdt.setMarginStart(16.dp2)
        mdt.setMarginEnd(32.dp2)
        tvTopic.layoutParams = mdt
    }

    override fun bindData(data: FirstTitleData) {
        super.bindData(data)
        // Replaces the default text set when the view is created.
        tvTopic.text = data.text
    }

    /**
     * Long titles stay on one line and end in an ellipsis; ic_topic sits at the start with a 4dp
     * gap.
     */
    val tvTopic: CCTextView by lazy {
        CCTextView(context).apply {
            text = "今日话题"
            setTextColor(getColor(R.color.c_up_focus_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setTextSize(16f)
            setCompoundDrawablesWithIntrinsicBounds(com.selsarix.agent.butler.R.drawable.ic_topic,0,0,0)
            setCompoundDrawablePadding(4.dp2)
            maxLines = 1
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}

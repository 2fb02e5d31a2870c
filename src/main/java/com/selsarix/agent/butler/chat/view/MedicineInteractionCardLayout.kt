/*
 * Declares a medicine interaction card as a ConstraintLayout with three private lazy parts built
 * by companion factories: a fixed-colour background with an 8 dp radius and no border, a bold
 * single-line title at size 16 in the theme text colour, and a plain view with a generated id. No
 * init block adds these parts, so each is built only on its first read and none is attached to the
 * layout by this class.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

//用药交互卡片
class MedicineInteractionCardLayout(
    context: Context
) : ConstraintLayout(context) {

    companion object {
        // 卡片主体背景
        private fun buildBg(context: Context): CCDefultBackground =
            CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#F2F7FC"))
                setBorderWidth(0)
                setRadius(getDp(8f))
            }

        private fun createBg(context: Context): CCDefultBackground = buildBg(context)

        // 卡片内标题文本
        private fun buildCardTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 16f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                // Single line plus a one-line maximum keeps the title to one row.
                setSingleLine()
                setMaxLines(1)
            }

        private fun createCardTitle(context: Context): CCTextView = buildCardTitle(context)

        private fun buildRiskFlagView(context: Context): View =
            View(context).apply {
                // A generated id lets ConstraintLayout constraints refer to this view.
                id = View.generateViewId()
            }

        private fun createRiskFlagView(context: Context): View = buildRiskFlagView(context)
    }

    /**
     * Each lazy delegate builds its part once per card, the first time it is read.
     */
    private val bg: CCDefultBackground by lazy { createBg(context) }
    private val cardTitle: CCTextView by lazy { createCardTitle(context) }
    private val riskFlagView: View by lazy { createRiskFlagView(context) }

}

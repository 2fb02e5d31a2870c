/*
 * A centred toggle row whose label and arrow show whether the full member list is expanded or
 * collapsed. The label is empty and the arrow unrotated until showAll is first called, and only
 * showAll updates the views.
 */
package com.selsarix.agent.butler.user.family.view.myfamily

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.text.CCTextView

class ShowMoreAccountItem(context: Context) : LinearLayout(context) {

    /**
     * Setting this directly changes no view; showAll writes it and then redraws the label and the
     * arrow from it.
     */
    var isShowAll: Boolean = false

    private val moreText: CCTextView by lazy { CCTextView(context).apply {
        VerifyUtils.setViewIdAndTextSize(this, 13f)
        setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text4))
        setTextWeight(CCTextView.TextWeight.T_STRONG_R)
    } }
    private val downArrow: ImageView by lazy { ImageView(context).apply {
        setImageResource(R.drawable.ic_family_more)
        scaleType = ImageView.ScaleType.CENTER_CROP
    } }

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
        addView(moreText, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val arrowParams = LinearLayout.LayoutParams(getDp2(16), getDp2(16))
        arrowParams.leftMargin = getDp2(4)
        addView(downArrow, arrowParams)
    }

    fun showAll(show: Boolean) {
        isShowAll = show
        if (isShowAll) {
            moreText.text = "收起全部成员"
            // Turning the arrow 180 degrees flips it to point the other way while the list is
            // expanded.
            downArrow.rotation = 180f
        } else {
            moreText.text = "展开全部成员"
            downArrow.rotation = 0f
        }
    }

}

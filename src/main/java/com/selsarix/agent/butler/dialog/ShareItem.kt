/*
 * Builds one share button: a rounded square backdrop with an icon drawn over it and a centred
 * title beneath. Companion factories create the three child views lazily. init attaches them and
 * places them with ConstraintLayout constraints.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class ShareItem(context: Context) : ConstraintLayout(context) {

    companion object {
        /**
         * The backdrop's single radius is whatever BackgroundHelper.styleBackground returns for
         * these arguments, converted to Float.
         */
        private fun createIconBg(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = CCDefultBackground(context).apply {
                    this.setRadius(BackgroundHelper.styleBackground("#F5F5FA", this, 0, 16).toFloat())
                }
            }
        }

        private fun createTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                setTextSize(12f)
                setTextColor(getColor(R.color.c_b_text1))
                gravity = Gravity.CENTER
            }
        }

        private fun createImageView(context: Context): ImageView {
            return ImageView(context).apply {
                id = View.generateViewId()
            }
        }
    }

    val iconBg: View by lazy {
        createIconBg(context)
    }

    val imgIcon: ImageView by lazy {
        createImageView(context)
    }

    val tvTitle: TextView by lazy {
        createTitleView(context)
    }

    /**
     * iconBg and imgIcon get generated ids because later constraints refer to them, while the
     * title needs none. Adding iconBg first draws it beneath imgIcon, which is pinned to the same
     * top-left corner at the same getDp2(48) size.
     */
    init {
        addView(iconBg, LayoutParams(getDp2(48), getDp2(48)).apply {
            this.topToTop = LayoutParams.PARENT_ID
            this.leftToLeft = LayoutParams.PARENT_ID
        })
        addView(imgIcon, LayoutParams(getDp2(48), getDp2(48)).apply {
            this.topToTop = iconBg.id
            this.leftToLeft = iconBg.id
        })
        // The title spans between imgIcon's left and right edges and sits getDp2(10) below it.
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            this.topToBottom = imgIcon.id
            this.leftToLeft = imgIcon.id
            this.rightToRight = imgIcon.id
            this.topMargin = getDp2(10)
        })
    }
}

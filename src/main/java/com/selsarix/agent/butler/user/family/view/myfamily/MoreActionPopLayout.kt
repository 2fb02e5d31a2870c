/*
 * Builds the content of a small white rounded menu with a quit row and, for the main account only,
 * a divider and a disband row. Both rows share the one clickListener passed in, so the listener
 * has to tell them apart by the clicked view, for example by comparing it with quitItem or
 * disbandItem. isMainAccount is read only in init, so changing it later adds or removes no rows.
 */
package com.selsarix.agent.butler.user.family.view.myfamily

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class MoreActionPopLayout(context: Context, var isMainAccount: Boolean, var clickListener: View.OnClickListener) : ConstraintLayout(context) {

    private val bg: CCDefultBackground by lazy { createBg(context) }

    /**
     * Built through the companion because ItemView is an inner class and needs this layout as its
     * outer instance and as the source of the listener.
     */
    val quitItem: ItemView by lazy { createQuitItem(this, context) }
    /**
     * Inside this class it is built only when isMainAccount is true; reading it from outside
     * otherwise creates an item that is never attached.
     */
    val disbandItem: ItemView by lazy { createDisbandItem(this, context) }
    private val bottomLine: View by lazy { createBottomLine(context) }

    init {
        setBackground(bg)
        // When the layout wraps its content, the 104dp rows plus 12dp on each side give a width of
        // 128dp.
        setPadding(getDp2(12), 0, getDp2(12), 0)
        val quitItemParams = LayoutParams(getDp2(104), getDp2(54))
        quitItemParams.leftToLeft = LayoutParams.PARENT_ID
        quitItemParams.topToTop = LayoutParams.PARENT_ID
        addView(quitItem, quitItemParams)
        if (isMainAccount) {
            val bottomLineParams = LayoutParams(getDp2(104), getDp2(1))
            bottomLineParams.leftToLeft = LayoutParams.PARENT_ID
            // The divider and the disband row are both anchored to the quit row's bottom edge, so
            // the 1dp line lies across the top of the disband row.
            bottomLineParams.topToBottom = quitItem.id
            addView(bottomLine, bottomLineParams)
            val disbandItemParams = LayoutParams(getDp2(104), getDp2(54))
            disbandItemParams.leftToLeft = LayoutParams.PARENT_ID
            disbandItemParams.topToBottom = quitItem.id
            addView(disbandItem, disbandItemParams)
        }
    }

    /**
     * One menu row: a 20dp icon followed by a title 8dp to its right, both centred vertically.
     */
    inner class ItemView(context: Context) : LinearLayout(context) {
        private val iconView: ImageView by lazy { ImageView(context) }
        private val titleView: CCTextView by lazy { CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 14f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        } }

        init {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            addView(iconView, LinearLayout.LayoutParams(getDp2(20), getDp2(20)))
            val titleParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            titleParams.leftMargin = getDp2(8)
            addView(titleView, titleParams)
        }

        /**
         * Sets icon and title together; the companion builders set each row's look only through
         * this method.
         */
        fun setItemValue(@DrawableRes res: Int, title: String) {
            iconView.setImageResource(res)
            titleView.text = title
        }


    }

    companion object {
        /**
         * Gives the row a generated id so the divider and the disband row can be constrained below
         * it, and attaches the shared listener.
         */
        private fun createQuitItem(moreActionPopLayout: MoreActionPopLayout, context:Context): ItemView {
            return moreActionPopLayout.ItemView(context).apply {
                id = generateViewId()
                setItemValue(R.drawable.ic_my_family_page_quit_item_icon, "退出家庭")
                setOnClickListener(moreActionPopLayout.clickListener)
            }
        }

        /**
         * Same shape as the quit item with its own icon and label, and it shares the same
         * clickListener.
         */
        private fun createDisbandItem(moreActionPopLayout: MoreActionPopLayout, context:Context): ItemView {
            return moreActionPopLayout.ItemView(context).apply {
                id = generateViewId()
                setItemValue(R.drawable.ic_my_family_page_disband_group_icon, "解散家庭")
                setOnClickListener(moreActionPopLayout.clickListener)
            }
        }


        /**
         * Unlike the list-row divider, this one has no GONE default, since it is only added
         * together with the disband row.
         */
        private fun createBottomLine(context: Context): View {
            return View(context).apply {
                id = generateViewId()
                background = ColorDrawable(Color.parseColor("#0D000000"))
            }
        }

        /**
         * 14 is passed to the helper as the requested radius, and its return value, converted to a
         * float, becomes the corner radius.
         */
        private fun createBg(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                val radius = 14
                setRadius(BackgroundHelper.styleBackground("#FFFFFF", this, 0, radius).toFloat())
            }
        }
    }

}

/*
 * Builds a rounded card row for one device entirely in code: a square icon area on the left, and
 * to its right a device name stacked above a fixed tag. Every child is a lazily created view that
 * gets a generated id on first access. The init block touches these views in an order that lets
 * constraints refer to the ids of views not yet added. The image, name and tag views are public,
 * so outside code can set the picture and texts after construction.
 */
package com.selsarix.agent.butler.user.family.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

class FamilyDeviceItemView(context: Context) : ConstraintLayout(context) {

    /**
     * These delegates must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in source order, and a delegate declared below would still be
     * unset when init reads it.
     */
    private val bg: CCDefultBackground by lazy { createBackground(context) }
    private val iconBgView: View by lazy { createIconBgView(context) }
    val imgDevice: SelsarixDraweeView by lazy { createImgDevice(context) }
    val tvDeviceName: CCTextView by lazy { createTvDeviceName(context) }
    val recentUserView: CCTextView by lazy { createRecentUserView(context) }

    init {
        background = bg
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        imgDevice.setImageResource(R.drawable.ic_device_tv)

        // Both icon layers are centered vertically by equal top and bottom margins and together
        // set the row height: 64 + 12 + 12 and 58 + 15 + 15 both give 88dp.
        this.addView(
            iconBgView,
            LayoutParams(
                getDp2(64),
                getDp2(64)
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftMargin = getDp2(12)
                topMargin = getDp2(12)
                bottomMargin = getDp2(12)
            }
        )

        // Added after iconBgView so it draws on top; with left margin 15 and width 58 it spans 15
        // to 73dp, inside the backing square's 12 to 76dp, leaving 3dp of the backing visible on
        // each side.
        this.addView(
            imgDevice,
            LayoutParams(
                getDp2(58),
                getDp2(58)
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftMargin = getDp2(15)
                topMargin = getDp2(15)
                bottomMargin = getDp2(15)
            }
        )

        this.addView(
            tvDeviceName,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                // Reading recentUserView.id here runs its lazy creation, so the id already exists
                // even though that view is only added by the next addView call.
                bottomToTop = recentUserView.id
                leftToRight = iconBgView.id
                leftMargin = getDp2(16)

                // Set on the top member because ConstraintLayout reads the chain style from the
                // chain head; packed keeps the name and tag together, centered between parent top
                // and bottom.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }
        )
        this.addView(
            recentUserView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToBottom = tvDeviceName.id
                bottomToBottom = LayoutParams.PARENT_ID
                leftToRight = iconBgView.id
                leftMargin = getDp2(16)
            }
        )
    }

    private fun createBackground(context: Context): CCDefultBackground {
        val bg = CCDefultBackground(context)
        bg.setBgColor(getColor(com.selsarix.engine.ui.R.color.c_light_text1))
        bg.setRadius(getDp2(16).toFloat())
        return bg
    }

    private fun createIconBgView(context: Context): View {
        val view = View(context)
        view.id = View.generateViewId()
        val bg = CCDefultBackground(context)
        bg.setRadius(VerifyUtils.setBackgroundColorDp("#F2F5FA", bg, 10))
        view.background = bg
        return view
    }

    private fun createImgDevice(context: Context): SelsarixDraweeView {
        val view = SelsarixDraweeView(context)
        view.id = View.generateViewId()
        return view
    }

    private fun createRecentUserView(context: Context): CCTextView {
        val view = CCTextView(context)
        view.id = View.generateViewId()
        view.setTextColor(Color.parseColor("#14CC50"))
        view.setDmTextSize(10f)
        view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)

        val bg = CCDefultBackground(context)
        bg.setRadius(VerifyUtils.setBackgroundColorDp("#1A14CC50", bg, 4))

        view.background = bg
        view.text = "最近使用"
        view.setPadding(getDp2(4), getDp2(2), getDp2(4), getDp2(2))

        return view
    }

    private fun createTvDeviceName(context: Context): CCTextView {
        val view = CCTextView(context)
        view.id = View.generateViewId()
        view.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
        view.setDmTextSize(16f)
        return view
    }
}

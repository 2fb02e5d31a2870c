/*
 * Builds a full-size login sheet for the RichAuth flow: a close icon at the top right, a centred
 * 88dp logo, a title below the logo and an operator tip pinned near the bottom. Each child view is
 * created lazily by a companion factory and placed with ConstraintLayout constraints in init.
 * After that, initListener applies manufacturer-specific changes to the tip. Callers may replace
 * the default title and tip texts with setTitle and setOperator, and tapping the close icon asks
 * the RichAuth singleton to close its auth page.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.util.ColorUtil
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.rich.oauth.core.RichAuth

class RichAuthContentView constructor(context: Context) : ConstraintLayout(context) {

    /**
     * All four children are lazy, but init touches each one, so every child exists once
     * construction finishes.
     */
    private val iconClose: ImageView by lazy { buildIconClose(context) }

    private val iconView: ImageView by lazy { buildIconView(context) }

    private val titleView: CCTextView by lazy { buildTitleView(context) }

    private val operatorTip: CCTextView by lazy { buildOperatorTip(context) }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The background is white, with the first four radius values at 20dp and the last four at
        // zero.
        background = CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(floatArrayOf(
                20.dp2.toFloat(),
                20.dp2.toFloat(),
                20.dp2.toFloat(),
                20.dp2.toFloat(),
                0f,
                0f,
                0f,
                0f
            ))
        }
        addView(iconClose, LayoutParams(18.dp2, 18.dp2).apply {
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 19.dp2
            rightMargin = 16.dp2
        })
        // iconView gets a generated id in its factory, and titleView's topToBottom constraint
        // below reads that id, so the factory must keep assigning one.
        addView(iconView, LayoutParams(88.dp2, 88.dp2).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 96.dp2
        })
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = iconView.id
            topMargin = 20.dp2
        })
        // The tip is anchored to the parent's bottom rather than to the title, so its vertical
        // position depends on the sheet's height, and initListener may change this margin
        // afterwards.
        addView(operatorTip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = 194.dp2
        })
        initListener()
    }

    companion object {

        private fun buildIconView(context: Context): ImageView {
            return ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.ic_rich_auth)
            }
        }

        private fun buildTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                text = "登录帐号 体验完整功能"
                setDmTextSize(18f)
                setTextColor(getColor(EngineR.color.c_b_text1))
            }
        }

        private fun buildOperatorTip(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                text = "中国电信提供认证服务"
                setDmTextSize(10f)
                setTextColor(getColor(EngineR.color.c_b_text6))
            }
        }

        private fun buildIconClose(context: Context): ImageView {
            return ImageView(context).apply {
                id = View.generateViewId()
                setImageDrawable(
                    ColorUtil.getDrawableByColor(
                        context.getDrawable(R.drawable.ic_close),
                        getColor(EngineR.color.c_b_text4)
                    )
                )
                setOnClickListener {
                    RichAuth.getInstance().closeOauthPage()
                }
            }
        }

    }

    fun initListener() {
        // Move the operator tip lower on Xiaomi devices
        if (isXiaomiDevice()) {
            (operatorTip.layoutParams as ConstraintLayout.LayoutParams).let {
                // Only a plain 44 is subtracted from the 194.dp2 margin, so unlike every other
                // size here this offset does not go through dp2. Reassigning layoutParams on the
                // next line applies the changed margin.
                it.bottomMargin = 194.dp2 - 44
                operatorTip.layoutParams = it
            }
        }

        // Both checks are case-sensitive substring matches on Build.MANUFACTURER. On a matching
        // device the tip is GONE, so it takes no space in the layout.
        if (isOnePlusDevice()) {
            operatorTip.visibility = View.GONE
        }
    }

    fun isOnePlusDevice(): Boolean = Build.MANUFACTURER.contains("OnePlus")

    fun isXiaomiDevice(): Boolean = Build.MANUFACTURER.contains("Xiaomi")

    /**
     * This only replaces the tip's text, and on OnePlus devices the tip stays GONE, so the new
     * text is never shown there.
     */
    fun setOperator(operator: String) {
        operatorTip.text = operator
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

}

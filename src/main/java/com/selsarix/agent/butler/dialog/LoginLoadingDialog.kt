/*
 * Shows a loading card with a square image that spins without end above an optional single-line
 * caption, centred in the dialog window. createContentView builds the view tree in code and
 * assigns the lateinit fields that the lazy animator and onStart read, so it has to run before
 * either of them. show starts the spin and dismiss cancels it, so the animation lasts only while
 * the dialog is up.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R.drawable
import com.selsarix.engine.dialog.BaseDialog
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.nineoldandroids.animation.ObjectAnimator

class LoginLoadingDialog(
    context: Context, val titleStr: String?
) : BaseDialog(context, R.style.dimEnabled_dialog, false) {
    /**
     * This field has the same name as the local card in createContentView, so inside that method
     * the caption is reached as this.content.
     */
    private lateinit var content: CCTextView
    private lateinit var loadingView: ImageView
    companion object {
        // Called by the Java class DialogValueSupplier.
        @JvmStatic fun createLoadingAnimator(d: LoginLoadingDialog) = d.loadingAnim
    }

    /**
     * The animator is lazy so it is built on first use, after loadingView exists. One linear
     * 360-degree turn every 600 ms, restarting forever, gives an even spin with no pause at the
     * top.
     */
    private val loadingAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f).apply {
            duration = 600
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    override fun createContentView(): View? {
        val root = FrameLayout(context)
        val content = ConstraintLayout(context).let {
            val p = 20.getDp2()
            it.setPadding(p, p, p, p)
            it.background = CCDefultBackground(it.context).apply {
                setBgColor(getColor(R.color.c_b_text3))
                setBorderWidth(0)
                setRadius(getDp2(16).toFloat())
            }
            // -2 is WRAP_CONTENT in both directions, so the card takes its size from the image and
            // caption.
            it.layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            it
        }
        loadingView = ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(com.selsarix.agent.butler.R.drawable.ic_login_animation)
        }
        this.content = CCTextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setDmTextSize(14f)
            setTextColor(getColor(R.color.c_a_text1))
            setSingleLine()
        }

        content.addView(loadingView, ConstraintLayout.LayoutParams(
            48.getDp2(), 48.getDp2()
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        // The caption has a fixed width of 80 through getDp2 and is single-line, so a long title
        // stays on one line within that width rather than widening the card.
        content.addView(this.content, ConstraintLayout.LayoutParams(
            80.getDp2(), -2
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = loadingView.id
            topMargin = 14.getDp2()
        })

        root.addView(content, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })

        return root
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling is needed because the repeat count is infinite, and the animator would
        // otherwise keep running after the dialog is gone.
        loadingAnim.cancel()
    }

    override fun onStart() {
        super.onStart()
        // If titleStr is null or empty, the caption is removed from layout instead of leaving a
        // blank gap under the spinner.
        if (titleStr.isNullOrEmpty()) {
            content.visibility = View.GONE
        } else {
            content.text = titleStr
        }
    }

    override fun show() {
        super.show()
        loadingAnim.start()
    }
}

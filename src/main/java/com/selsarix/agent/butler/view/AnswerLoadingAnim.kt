/*
 * Shows four small white rounded squares in a row that pulse one after another as a loading
 * indicator. Each dot view gets its own AnimatorSet from createPulseAnim, which fades and shrinks
 * the dot and brings it back in an endless loop. The four sets differ only in start delay, so the
 * pulse ripples from left to right. Attaching to a window starts all four sets and detaching
 * cancels them, and startAnim and stopAnim can also be called directly.
 */
package com.selsarix.agent.butler.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2

class AnswerLoadingAnim @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * One drawable instance is set as the background of all four dots, and its corner radius
     * equals the 6dp side each dot is given in init.
     */
    private val dotDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 6.dp.toFloat()
        }
    }

    private val dot1 by lazy { createDot1View(context) }
    private val dot2 by lazy { createDot2View(context) }
    private val dot3 by lazy { createDot3View(context) }
    private val dot4 by lazy { createDot4View(context) }

    /**
     * These are built lazily on first access, which happens in startAnim, so the dot views they
     * target have already been added by init.
     */
    private val anim1 by lazy { createDot1Anim() }
    private val anim2 by lazy { createDot2Anim() }
    private val anim3 by lazy { createDot3Anim() }
    private val anim4 by lazy { createDot4Anim() }

    /**
     * All four dots are 6dp squares centred vertically and placed only by left margin, 0, 10, 20
     * and 30 in dp2 units, so they sit side by side in the FrameLayout.
     */
    init{
        addView(dot1, LayoutParams(6.dp, 6.dp).also { it.leftMargin = 0; it.gravity = Gravity.CENTER_VERTICAL })
        addView(dot2, LayoutParams(6.dp, 6.dp).also { it.leftMargin = 10.dp2; it.gravity = Gravity.CENTER_VERTICAL })
        addView(dot3, LayoutParams(6.dp, 6.dp).also { it.leftMargin = 20.dp2; it.gravity = Gravity.CENTER_VERTICAL })
        addView(dot4, LayoutParams(6.dp, 6.dp).also { it.leftMargin = 30.dp2; it.gravity = Gravity.CENTER_VERTICAL })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    fun startAnim() {
        anim1.start()
        anim2.start()
        anim3.start()
        anim4.start()
    }

    /**
     * cancel stops each set wherever it is, including one still waiting out its start delay, and a
     * later startAnim runs the sets again from their beginning.
     */
    fun stopAnim() {
        anim1.cancel()
        anim2.cancel()
        anim3.cancel()
        anim4.cancel()
    }

    private fun createDot1View(context: Context): View {
        return View(context).apply {
            id = generateViewId()
            background = dotDrawable
        }
    }

    private fun createDot2View(context: Context): View {
        return View(context).apply {
            id = generateViewId()
            background = dotDrawable
        }
    }

    private fun createDot3View(context: Context): View {
        return View(context).apply {
            id = generateViewId()
            background = dotDrawable
        }
    }

    private fun createDot4View(context: Context): View {
        return View(context).apply {
            id = generateViewId()
            background = dotDrawable
        }
    }

    private fun createDot1Anim(): AnimatorSet {
        return createPulseAnim(dot1, 0)
    }

    private fun createDot2Anim(): AnimatorSet {
        // Each dot starts 80ms after the one to its left, one eighth of the 640ms duration, which
        // gives delays of 0, 80, 160 and 240.
        return createPulseAnim(dot2, 80)
    }

    private fun createDot3Anim(): AnimatorSet {
        return createPulseAnim(dot3, 160)
    }

    private fun createDot4Anim(): AnimatorSet {
        return createPulseAnim(dot4, 240)
    }

    /**
     * Three animators on the same view run together: alpha goes from 1 to 0.6 and back to 1, while
     * scale X and scale Y go from 1 to 0.66 and back to 1, so the dot dims and shrinks to about
     * two thirds of its size. Every child repeats forever in REVERSE mode, so the set never ends
     * on its own and has to be cancelled, which stopAnim does.
     */
    private fun createPulseAnim(view: View, delay: Long): AnimatorSet {
        return AnimatorSet().apply {
            val rotateYAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.6f, 1f)
            val rotateXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.66f, 1f)
            val rotateZAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.66f, 1f)
            playTogether(rotateYAnim, rotateXAnim, rotateZAnim)
            rotateYAnim.repeatCount = ValueAnimator.INFINITE
            rotateYAnim.repeatMode = ValueAnimator.REVERSE

            rotateXAnim.repeatCount = ValueAnimator.INFINITE
            rotateXAnim.repeatMode = ValueAnimator.REVERSE

            rotateZAnim.repeatCount = ValueAnimator.INFINITE
            rotateZAnim.repeatMode = ValueAnimator.REVERSE

            // A duration set on the AnimatorSet applies to every child, so one pass of 1 to 0.6 to
            // 1 takes 640ms, and the start delay runs once before the set begins, not between
            // repeats.
            duration = 640
            startDelay = delay
        }
    }
}

/*
 * Shows three small dots in a row that pulse one after another. Each dot has its own animator set
 * that fades and shrinks it, then restores it. The sets differ only in start delay, so the pulses
 * move across the dots as a wave. Attaching the view to a window starts all three sets, and
 * detaching cancels them.
 */
package com.selsarix.agent.butler.chat.view

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R

internal class ThinkingDotsAnim (context: Context) : FrameLayout(context) {

    /**
     * One drawable instance is the background of all three dots, so any change to it shows on
     * every dot.
     */
    private val dotDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = 4f.getDp()
            setColor(getColor(R.color.c_b_text2))
            setSize(4.getDp2(), 4.getDp2())
        }
    }
    private val dot1 by lazy { createDot() }
    private val dot2 by lazy { createDot() }
    private val dot3 by lazy { createDot() }

    init {
        // Each dot is 4dp wide, and the left margins are 0, 6 and 12dp, which leaves a 2dp gap
        // between neighbours.
        addView(dot1, LayoutParams(4.getDp2(), 4.getDp2()).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = 0
        })
        addView(dot2, LayoutParams(4.getDp2(), 4.getDp2()).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = 6.getDp2()
        })
        addView(dot3, LayoutParams(4.getDp2(), 4.getDp2()).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = 12.getDp2()
        })
    }

    private fun createDot() = View(context).apply {
        id = generateViewId()
        background = dotDrawable
    }

    /**
     * These delegates are declared after the init block, so they are not ready while init runs.
     * With delays of 0, 200 and 400 ms against a 600 ms pulse, each dot runs a third of a cycle
     * behind the previous one.
     */
    private val animSet1 by lazy {  createPulseAnimator(dot1, 0) }
    private val animSet2 by lazy { createPulseAnimator(dot2, 200) }
    private val animSet3 by lazy { createPulseAnimator(dot3, 400) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    fun startAnim(){
        animSet1.start()
        animSet2.start()
        animSet3.start()
    }

    fun stopAnim(){
        animSet1.cancel()
        animSet2.cancel()
        animSet3.cancel()
    }

    private companion object{
        @SuppressLint("Recycle")
        fun createPulseAnimator(view: View, startDelay: Long): AnimatorSet {
            val animatorSet = AnimatorSet()
            // The keyframes 1 → 0.5 → 1 are symmetric, so REVERSE repeats look the same as forward
            // ones. Scale runs 1 → 0.7 → 1 on both axes in step.
            val alphaAnim = ObjectAnimator.ofFloat(view, ALPHA, 1f, 0.5f, 1f)
            val scaleXAnim = ObjectAnimator.ofFloat(view, SCALE_X, 1f, 0.7f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(view, SCALE_Y, 1f, 0.7f, 1f)

            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim)

            alphaAnim.apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            scaleXAnim.apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            scaleYAnim.apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }

            // The set's duration is applied to each child, so one pass lasts 600 ms. Because the
            // children repeat without end, the set never finishes on its own and stops only
            // through cancel.
            animatorSet.duration = 600
            animatorSet.startDelay = startDelay
            return animatorSet
        }
    }
}

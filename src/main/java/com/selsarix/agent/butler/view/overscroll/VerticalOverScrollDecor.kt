package com.selsarix.agent.butler.view.overscroll

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor.Companion.STATE_BOUNCE_BACK
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor.Companion.STATE_DRAG_END_SIDE
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor.Companion.STATE_DRAG_START_SIDE
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor.Companion.STATE_HOLD
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor.Companion.STATE_IDLE

/**
 * Vertical over-scroll for a RecyclerView: the drag is damped by [touchRatio]; a start-side pull
 * beyond [holdOffset] pixels ends in [STATE_HOLD].
 */
class VerticalOverScrollDecor(
    private val recyclerView: RecyclerView,
    private val touchRatio: Float = 0.5f,
    private val holdOffset: Float = 120f,
) : IOverScrollDecor, View.OnTouchListener {

    override val view: View get() = recyclerView
    override var currentState = STATE_IDLE
        private set

    private var stateListener: IOverScrollStateListener? = null
    private var updateListener: IOverScrollUpdateListener? = null
    private var hold = false
    private var lastY = 0f
    private var animator: ValueAnimator? = null

    init {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setOnTouchListener(this)
    }

    override fun setOverScrollStateListener(listener: IOverScrollStateListener?) {
        stateListener = listener
    }

    override fun setOverScrollUpdateListener(listener: IOverScrollUpdateListener?) {
        updateListener = listener
    }

    override fun bindHoldState(hold: Boolean) {
        this.hold = hold
    }

    override fun restoreState() {
        if (currentState == STATE_HOLD) bounceBack()
    }

    override fun detach() {
        animator?.cancel()
        recyclerView.setOnTouchListener(null)
        recyclerView.translationY = 0f
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - lastY
                lastY = event.rawY
                if (hold || currentState == STATE_BOUNCE_BACK || currentState == STATE_HOLD) return false
                val offset = recyclerView.translationY
                when {
                    currentState == STATE_IDLE && dy > 0 && !recyclerView.canScrollVertically(-1) ->
                        setState(STATE_DRAG_START_SIDE)
                    currentState == STATE_IDLE && dy < 0 && !recyclerView.canScrollVertically(1) ->
                        setState(STATE_DRAG_END_SIDE)
                    currentState == STATE_IDLE -> return false
                }
                var next = offset + dy * touchRatio
                // A drag back past the rest point ends the over-scroll and hands the touch to the list.
                if ((currentState == STATE_DRAG_START_SIDE && next <= 0f) || (currentState == STATE_DRAG_END_SIDE && next >= 0f)) {
                    next = 0f
                    translate(next)
                    setState(STATE_IDLE)
                    return false
                }
                translate(next)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (currentState == STATE_DRAG_START_SIDE && recyclerView.translationY >= holdOffset) {
                    translate(holdOffset)
                    setState(STATE_HOLD)
                    return true
                }
                if (currentState == STATE_DRAG_START_SIDE || currentState == STATE_DRAG_END_SIDE) {
                    bounceBack()
                    return true
                }
            }
        }
        return false
    }

    private fun bounceBack() {
        setState(STATE_BOUNCE_BACK)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(recyclerView.translationY, 0f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener { translate(it.animatedValue as Float) }
            doOnEnd { setState(STATE_IDLE) }
            start()
        }
    }

    private fun ValueAnimator.doOnEnd(block: () -> Unit) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = block()
        })
    }

    private fun translate(offset: Float) {
        recyclerView.translationY = offset
        updateListener?.onOverScrollUpdate(this, currentState, offset)
    }

    private fun setState(state: Int) {
        val old = currentState
        currentState = state
        if (old != state) stateListener?.onOverScrollStateChange(this, old, state)
    }
}

package com.selsarix.agent.butler.view.overscroll

import android.view.View

/**
 * A view given elastic over-scroll: dragged past its ends it follows the finger, and on release
 * it bounces back, or holds (state [STATE_HOLD]) when pulled far enough until [restoreState].
 */
interface IOverScrollDecor {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_DRAG_START_SIDE = 1
        const val STATE_DRAG_END_SIDE = 2
        const val STATE_BOUNCE_BACK = 3
        const val STATE_HOLD = 4
    }

    val view: View

    val currentState: Int

    fun setOverScrollStateListener(listener: IOverScrollStateListener?)

    fun setOverScrollUpdateListener(listener: IOverScrollUpdateListener?)

    /** While held (an answer is loading) no over-scroll drag starts. */
    fun bindHoldState(hold: Boolean)

    /** Ends a hold: the view bounces back to rest. */
    fun restoreState()

    fun detach()
}

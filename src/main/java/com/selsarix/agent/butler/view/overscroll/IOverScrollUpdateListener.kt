package com.selsarix.agent.butler.view.overscroll

fun interface IOverScrollUpdateListener {
    /** offset: the view's current over-scroll translation in pixels (0 at rest). */
    fun onOverScrollUpdate(decor: IOverScrollDecor, state: Int, offset: Float)
}

package com.selsarix.agent.butler.view.overscroll

fun interface IOverScrollStateListener {
    fun onOverScrollStateChange(decor: IOverScrollDecor, oldState: Int, newState: Int)
}

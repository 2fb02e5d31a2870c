/*
 * Hides thinkTip eight seconds after the call; if the coroutine is cancelled during the delay, the
 * tip stays visible.
 */
package com.selsarix.agent.butler.input

import android.view.View

import kotlinx.coroutines.delay

/**
 * 思考提示自动隐藏: 等待 8 秒后隐藏.
 */
suspend fun InputLayout.hideThinkTipAfterDelay() {
    delay(8000)
    thinkTip.visibility = View.GONE
}

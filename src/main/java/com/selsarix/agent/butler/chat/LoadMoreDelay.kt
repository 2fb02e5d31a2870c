/*
 * Suspends before loading more: 1800 ms when sound is set, otherwise 1000 ms.
 */
package com.selsarix.agent.butler.chat

import kotlinx.coroutines.delay

/**
 * 加载更多延迟。
 */
internal class LoadMoreDelay(private val sound: Boolean) {
    suspend fun execute() {
        delay(if (sound) 1800L else 1000L)
    }
}

/*
 * Holds a deep-thinking flag that is read from shared persistence on first use and saved after
 * each toggle.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.cache.ISharedPersistence
import kotlinx.coroutines.runBlocking

object DeepThinkingManager {
    private var deepThinking = false

    init {
        // Blocks the first accessing thread until the stored value loads.
        runBlocking {
            deepThinking = ISharedPersistence.default.getBoolean("KEY_DEEP_THINKING", false)
        }
    }

    fun isDeepThinking(): Boolean {
        return deepThinking
    }

    suspend fun switch() {
        deepThinking = !deepThinking
        ISharedPersistence.default.putBoolean("KEY_DEEP_THINKING", deepThinking)
    }
}

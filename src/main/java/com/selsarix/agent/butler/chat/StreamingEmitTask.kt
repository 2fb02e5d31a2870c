/*
 * Emits a dialog id and content pair into ChatPresenter's shared streaming flow.
 */
package com.selsarix.agent.butler.chat

class StreamingEmitTask(private val dialogId: String, private val content: String) {

    suspend fun run() {
        ChatPresenter.streamingFLow.emit(dialogId to content)
    }

}

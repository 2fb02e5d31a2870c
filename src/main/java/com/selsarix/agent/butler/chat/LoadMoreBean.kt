package com.selsarix.agent.butler.chat

import com.selsarix.agent.protocol.ChatBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads the data and runs the sound task in parallel; returns only after both are done.
internal suspend fun CoroutineScope.loadMoreBean(
    chatPresenter: ChatPresenter,
    sound: Boolean,
): ChatBean? {
    // Both jobs start before either is awaited, so loading and the sound task overlap.
    val data = async { LoadMoreFetcher(chatPresenter).execute() }
    val b = async { LoadMoreDelay(sound).execute() }

    return data.await().also {
        // A failure in loadSound surfaces here and discards the loaded data.
        b.await()
    }
}

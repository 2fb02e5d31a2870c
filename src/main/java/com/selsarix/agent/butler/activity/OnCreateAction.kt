package com.selsarix.agent.butler.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Run when CameraTopicActivity is created: removes captures left in the temporary camera folder
 * by earlier sessions.
 */
class OnCreateAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CameraActivity.clearTempFile()
    }
}

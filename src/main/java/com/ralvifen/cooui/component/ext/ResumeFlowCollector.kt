/*
 * Adapts a scoped suspend block into a FlowCollector, running it in the given scope per emitted
 * value.
 */
package com.ralvifen.cooui.component.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ResumeFlowCollector<T>(
    private val block: suspend CoroutineScope.(T) -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        scope.block(value)
    }
}

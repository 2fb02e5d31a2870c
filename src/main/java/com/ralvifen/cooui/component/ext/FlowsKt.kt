/*
 * Extension helpers that run flow emits and collections as returned Jobs, mostly tied to a
 * LifecycleOwner, plus a guarded continuation resume and a time-based throttle.
 */
package com.ralvifen.cooui.component.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <T> MutableSharedFlow<T>.launchEmit(lifecycleOwner: LifecycleOwner, value: T): Job {
    return lifecycleOwner.launch { emit(value) }
}

fun <T> MutableSharedFlow<T>.launchEmit(value: T): Job {
    return launch { emit(value) }
}

fun <T> Flow<T>.launchIn(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit): Job {
    // The collection runs in the lifecycle's coroutine scope, so it is cancelled when that
    // lifecycle is destroyed.
    return this.onEach(action).launchIn(lifecycleOwner.lifecycle.coroutineScope)
}

inline fun <T> Flow<T>.launchInLatest(lifecycleOwner: LifecycleOwner, noinline action: suspend (T) -> Unit): Job {
    // collectLatest cancels a still-running action as soon as a newer value arrives.
    return lifecycleOwner.launch { collectLatest(action) }
}

fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // A continuation that is no longer active is skipped, so an already resumed one is never
    // resumed a second time.
    if (isActive) {
        resume(value)
    }
}

/**
 * Passes a value on only if more than [thresholdMillis] have gone by since the last value passed on.
 */
fun <T> Flow<T>.throttleFirst(thresholdMillis: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    this@throttleFirst.collect { value ->
        val currentTime = getCurrentTime()
        // Dropped values don't move the window: with 500 ms and a pass at 1000, values at 1400 and
        // 1500 drop (the check is strictly greater), but 1501 passes.
        if (currentTime - lastEmissionTime > thresholdMillis) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}

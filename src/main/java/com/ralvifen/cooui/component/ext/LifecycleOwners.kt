/*
 * Extension functions that start coroutines in a LifecycleOwner's lifecycleScope, so they are
 * cancelled when the lifecycle is destroyed. Plain, IO-dispatcher, resumed-gated and started-gated
 * launches each have a variant that runs the block under a caller-supplied Mutex. Every variant
 * except the context overload adds errorHandler.
 */
package com.ralvifen.cooui.component.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 生命时期拓展协程
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job =
    this.lifecycleScope.launch(errorHandler, block = block)

/**
 * Unlike the single-argument overload, errorHandler is not added here, so callers must put it in
 * context if they want it.
 */
fun LifecycleOwner.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = this.lifecycleScope.launch(context, start, block)

/**
 * This resolves to the context overload, so errorHandler is combined with Dispatchers.CCIO
 * explicitly.
 */
@Deprecated("建议使用launch { withIO {...}} 替换!!!")
fun LifecycleOwner.launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    this.launch(Dispatchers.CCIO + errorHandler, block = block)

fun LifecycleOwner.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    this.launch {
        // whenResumed holds the block until the owner is at least RESUMED and pauses it while
        // below that state.
        whenResumed(block)
    }

fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    this.launch {
        // This works like launchWhenResumed but is gated on STARTED.
        whenStarted(block)
    }

//带锁
fun LifecycleOwner.launch(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job = this.launch {
    // The lock is held for the whole block, so a launch sharing this mutex waits until this block
    // finishes or is cancelled.
    mutex.withLock {
        block()
    }
}

@Deprecated("建议使用launch { withIO {...}} 替换!!!")
fun LifecycleOwner.launchIO(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job =
    this.launchIO {
        mutex.withLock {
            block()
        }
    }

fun LifecycleOwner.launchWhenResumed(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job =
    this.launch(mutex) {
        // The mutex is taken before whenResumed waits, so the lock stays held while the owner is
        // paused.
        whenResumed(block)
    }

fun LifecycleOwner.launchWhenStarted(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job =
    this.launch(mutex) {
        whenStarted(block)
    }

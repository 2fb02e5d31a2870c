/*
 * Lets any implementing object launch coroutines and collect flows tied to it, then cancel them
 * all with dispose. A companion registry shared by every implementer records each launched Job and
 * each per-owner scope next to its owner. Plain launches use one shared Main scope, while context
 * launches and flow collection use a SupervisorJob scope created once per owner. dispose cancels
 * and removes the caller's entries, matched by identity.
 */
package com.ralvifen.cooui.component.interfaces

import androidx.annotation.CallSuper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 资源可丢弃(销毁)接口
 */
interface IDisposable {

    /**
     * These lists are process-wide, and owners are matched by reference (===), so equals overrides
     * never merge entries.
     */
    companion object DisposableRegistry {
        private val scope = CoroutineScope(Dispatchers.Main)
        private val jobs = CopyOnWriteArrayList<Pair<IDisposable, Job>>()
        private val scopes = CopyOnWriteArrayList<Pair<IDisposable, CoroutineScope>>()
    }

    /**
     * 快速启动协程
     */
    fun disposableLaunch(block: suspend CoroutineScope.() -> Unit): Job {
        // The shared Main scope is never cancelled here; only the recorded Job ties this coroutine
        // to its owner.
        return scope.launch(block = block).also { job ->
            jobs.add(this to job)
        }
    }

    /**
     * 快速启动协程
     */
    fun disposableLaunch(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job {
        // The lock is taken inside the coroutine, so the caller never suspends; blocks sharing one
        // Mutex run one at a time.
        return disposableLaunch {
            mutex.withLock {
                block()
            }
        }
    }

    /**
     * 快速启动协程
     */
    fun disposableLaunch(context: CoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
        // The context only applies when this call creates the owner's scope; later calls reuse
        // that scope and ignore their own context.
        val disposableScope = scopes.find { (bind) -> this === bind }?.second
            ?: CoroutineScope(context + SupervisorJob()).also { cp -> scopes.add(this to cp) }

        return disposableScope.launch(start = start, block = block).also { job ->
            jobs.add(this to job)
        }
    }

    /**
     * IO线程快速启动协程
     */
    @Deprecated(message = "建议使用disposableLaunch { withIO {...}} 替换!!!")
    fun disposableLaunchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return disposableLaunch(Dispatchers.IO, block = block)
    }

    /**
     * IO线程快速启动协程
     */
    @Deprecated(message = "建议使用disposableLaunch { withIO {...}} 替换!!!")
    fun disposableLaunchIO(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job {
        return disposableLaunch(Dispatchers.IO) {
            mutex.withLock {
                block()
            }
        }
    }

    /**
     * 在当前上下文中,在scope上收集类型为T的所有事件
     * @param [action] 对流中每一个事件需要执行的任务
     * @return [Job] 一个用于取消快速启动的协程的Job
     */
    fun <T> Flow<T>.launchInDisposable(disposable: IDisposable, action: suspend (T) -> Unit): Job {
        val disposableScope = scopes.find { (bind) -> disposable === bind }?.second ?: disposable.run {
            CoroutineScope(SupervisorJob() + Dispatchers.Main).also { cp -> scopes.add(this to cp) }
        }
        // This Job is not added to jobs; it ends on dispose because its scope is registered and
        // cancelled.
        return disposableScope.launch {
            disposable.run {
                // flowOn moves upstream emission to IO while action runs in the Main scope;
                // collectLatest cancels a running action when a newer value arrives.
                this@launchInDisposable.flowOn(Dispatchers.IO).collectLatest {
                    action(it)
                }
            }
        }
    }

    /**
     * 资源销毁
     */
    @CallSuper
    fun dispose() {
        // forEach walks a snapshot of the copy-on-write list, so entries already removed are still
        // visited and every job bound to this gets cancelled.
        jobs.forEach { (disposable, job) ->
            if (this === disposable) job.cancel()
            jobs.removeIf { (bind) -> this === bind }
        }
        scopes.forEach { (disposable, scope) ->
            if (this === disposable) scope.cancel()
            scopes.removeIf { (bind) -> this === bind }
        }
    }
}

/*
 * Wraps a LifecycleOwner so callers can observe and query its lifecycle through this object, and
 * lets the wrapped owner be swapped or dropped at runtime. The lifecycle property looks up the
 * current owner on every access, so addObserver, currentState and isLifecycleResume follow
 * whatever holdLifecycle last installed. After releaseLifecycle those members throw
 * IllegalStateException, while removeObserver does nothing.
 */
package com.ralvifen.cooui.component

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 代理[LifecycleOwner]生命周期感知能力接口
 * */
open class LifecycleHolder(_lifecycleOwner: LifecycleOwner, var rootLifecycleOwner: LifecycleOwner? = null) :
    LifecycleOwner, DefaultLifecycleObserver {
    /**
     * Volatile so that a swap made by holdLifecycle or releaseLifecycle on one thread is seen by
     * readers on other threads.
     */
    @Volatile
    private var lifecycleOwner: LifecycleOwner? = _lifecycleOwner

    /**
     * 添加[LifecycleObserver]用于感知[lifecycleOwner]生命周期变化
     * */
    fun addObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    /**
     * 获取[lifecycleOwner]的生命周期状态
     * */
    val currentState: Lifecycle.State
        get() = lifecycle.currentState

    /**
     * 返回代理对象[lifecycleOwner]的生命周期对象
     * @throws IllegalStateException 注销[lifecycleOwner]后抛出异常
     * */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner?.lifecycle ?: throw IllegalStateException("$this 生命周期感知能力已被注销! @see releaseLifecycle()")

    /**
     * 托管[lifecycleOwner]生命周期
     * */
    fun holdLifecycle(lifecycleOwner: LifecycleOwner, rootLifecycleOwner: LifecycleOwner? = null) {
        this.lifecycleOwner = lifecycleOwner
        this.rootLifecycleOwner = rootLifecycleOwner
    }

    val isLifecycleResume: Boolean
        get() = currentState == Lifecycle.State.RESUMED

    /**
     * 注销[lifecycleOwner]生命周期对象
     * */
    fun releaseLifecycle() {
        lifecycleOwner = null
        rootLifecycleOwner = null
    }

    /**
     * 移除[LifecycleObserver]
     * */
    fun removeObserver(observer: LifecycleObserver) {
        lifecycleOwner?.lifecycle?.removeObserver(observer)
    }
}

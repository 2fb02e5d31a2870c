/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function,
 * keeping the two consistent.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把一个 (T) -> Unit 的函数类型包装成 Observer<T>。
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // 两个包装同一函数的 Observer 视为相等
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality by delegate lets a fresh wrapper of the same lambda match one already
            // registered.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

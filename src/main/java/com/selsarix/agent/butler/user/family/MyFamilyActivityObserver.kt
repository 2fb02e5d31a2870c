/*
 * Adapts a Kotlin function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so wrappers of one lambda match.
 */
package com.selsarix.agent.butler.user.family

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MyFamilyActivityObserver<T>(private val function: (T?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        // Unchecked cast: with T erased, a mistyped value passes here.
        function(value as T?)
    }


    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}

package com.selsarix.player.plugin.sdk.task.common

import com.facebook.imagepipeline.cache.e_2
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter
import java.util.concurrent.Callable

/**
 * kind 0 runs [target] as an action on the tag in [argument];
 * any other kind clears both caches of the [e_2] in [argument], with [target] as the Fresco token.
 */
class DispatchCallable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                // These casts throw ClassCastException when target or argument do not fit kind 0.
                val action = target as (String) -> Unit
                action.invoke(argument as String)
                Unit
            }
            else -> {
                val cache = argument as e_2
                val token = FrescoInstrumenter.onBeginWork(target, null)
                try {
                    // g is cleared before a; if g throws, a stays uncleared.
                    cache.g.clearAll()
                    cache.a.clearAll()
                } catch (e: Throwable) {
                    // Marks the failure on target, rethrows it, and still ends the token.
                    try {
                        FrescoInstrumenter.markFailure(target, e)
                        throw e
                    } finally {
                        FrescoInstrumenter.onEndWork(token)
                    }
                }
                // Reached only when both clears succeed; each path ends the token once.
                FrescoInstrumenter.onEndWork(token)
                null
            }
        }
    }
}

package com.ralvifen.cooui.network.server.domain

import com.ralvifen.cooui.util.CcSystemUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Tells the image loader whether the device counts as high-performance. Its companion keeps the
 * services the server config repository asks for by type.
 */
class ServerEntryProvider : () -> Boolean {

    override fun invoke(): Boolean = CcSystemUtil.isHighPerformance

    companion object {
        val listeners = ConcurrentHashMap<Class<*>, Any>()

        @JvmStatic
        fun <T : Any> registerListener(type: Class<T>, listener: T) {
            listeners[type] = listener
        }

        /** The service registered for [T]; throws if there is none. */
        inline fun <reified T : Any> requireListener(): T =
            listeners[T::class.java] as T? ?: throw IllegalStateException("no ${T::class.java.name} registered")
    }
}

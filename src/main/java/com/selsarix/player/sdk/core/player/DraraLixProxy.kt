package com.selsarix.player.sdk.core.player

import android.content.Context
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 内核封装层
 * 通过动态代理将 IPlayerExt 的调用转发给 DraraLix
 */
class DraraLixProxy(context: Context) : InvocationHandler {

    @JvmField
    val player: DraraLix

    init {
        player = DraraLix(context)
    }

    /**
     * Each call creates a new proxy, but all of them share this handler and the same player.
     */
    val playerManager: IPlayerExt get() {
        return Proxy.newProxyInstance(
            IPlayerExt::class.java.classLoader,
            arrayOf(IPlayerExt::class.java),
            this
        ) as IPlayerExt
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        // args is null for no-argument methods, and the empty array keeps the spread valid. player
        // must be an instance of each method's declaring interface, or invoke throws
        // IllegalArgumentException. Exceptions thrown by DraraLix arrive wrapped in
        // InvocationTargetException. Unless the interface method declares that exception, the
        // proxy rethrows it as UndeclaredThrowableException.
        return method?.invoke(player, *(args ?: arrayOf<Any?>()));
    }
}

package com.selsarix.agent.butler.activity

import android.app.Activity
import android.net.Uri

/**
 * Supplies the Uri extra stored under key. The result is cast to Uri, so a missing extra throws
 * when the lazy property is first read.
 */
class UriExtraProvider(val activity: Activity, val key: String) : () -> Uri {
    override fun invoke(): Uri {
        val v = activity.intent?.extras?.get(key)
        return when {
            v is String && Uri::class.javaPrimitiveType == Int::class.javaPrimitiveType -> v.toInt()
            v is String && Uri::class.javaPrimitiveType == Boolean::class.javaPrimitiveType -> v.toBoolean()
            v is String && Uri::class.javaPrimitiveType == Long::class.javaPrimitiveType -> v.toLong()
            v is String && Uri::class.javaPrimitiveType == Float::class.javaPrimitiveType -> v.toFloat()
            v is String && Uri::class.javaPrimitiveType == Double::class.javaPrimitiveType -> v.toDouble()

            v is Uri -> v
            else -> null
        } as Uri
    }
}

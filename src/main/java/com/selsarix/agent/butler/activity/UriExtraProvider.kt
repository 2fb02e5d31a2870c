package com.selsarix.agent.butler.activity

import android.app.Activity
import android.net.Uri

import kotlin.jvm.javaPrimitiveType

/**
 * Supplies the Uri extra stored under key. The result is cast to Uri, so a missing extra throws
 * when the lazy property is first read.
 * Uri has no primitive type, so every String branch compares null with a real class and never
 * matches. Only a Uri extra succeeds.
 */
class UriExtraProvider(
    private val activity: Activity,
    private val key: String
) : () -> Uri {
    override fun invoke(): Uri {
        val value: Any? = activity.intent?.extras?.get(key)
        val result: Uri? = when {
            value is String && Uri::class.javaPrimitiveType == Int::class.javaPrimitiveType -> value.toInt() as? Uri
            value is String && Uri::class.javaPrimitiveType == Boolean::class.javaPrimitiveType -> value.toBoolean() as? Uri
            value is String && Uri::class.javaPrimitiveType == Long::class.javaPrimitiveType -> value.toLong() as? Uri
            value is String && Uri::class.javaPrimitiveType == Float::class.javaPrimitiveType -> value.toFloat() as? Uri
            value is String && Uri::class.javaPrimitiveType == Double::class.javaPrimitiveType -> value.toDouble() as? Uri
            value is Uri -> value
            else -> null
        }
        // A missing or non-Uri extra throws a NullPointerException here.
        return result!!
    }
}

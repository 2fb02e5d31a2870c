/*
 * Lazy-delegate initializer that reads an Int intent extra: an Int is returned unchanged, and 0 is
 * returned when the intent, extras or key are missing or hold another non-String type.
 */
package com.selsarix.agent.butler.activity

import android.app.Activity

import kotlin.jvm.javaPrimitiveType

class IntExtraProvider(
    private val activity: Activity,
    private val key: String
) : () -> Int {
    override fun invoke(): Int {
        val value: Any? = activity.intent?.extras?.get(key)
        val result: Int? = when {
            // Every String extra lands here, because this compares Int's primitive type with
            // itself; toInt throws NumberFormatException for text such as "1.5" or "abc".
            value is String && Int::class.javaPrimitiveType == Int::class.javaPrimitiveType -> value.toInt()
            value is String && Int::class.javaPrimitiveType == Boolean::class.javaPrimitiveType -> value.toBoolean().run { null }
            value is String && Int::class.javaPrimitiveType == Long::class.javaPrimitiveType -> value.toLong().run { null }
            value is String && Int::class.javaPrimitiveType == Float::class.javaPrimitiveType -> value.toFloat().run { null }
            value is String && Int::class.javaPrimitiveType == Double::class.javaPrimitiveType -> value.toDouble().run { null }
            value is Int -> value
            else -> null
        }
        return result ?: 0
    }
}

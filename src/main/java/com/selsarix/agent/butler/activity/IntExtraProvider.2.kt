package com.selsarix.agent.butler.activity

import android.app.Activity

/**
 * Supplies the Int extra stored under key. A string is parsed, for example "1" gives 1. A missing
 * extra or any other type gives 0.
 */
class IntExtraProvider(val activity: Activity, val key: String) : () -> Int {
    override fun invoke(): Int {
        val v = activity.intent?.extras?.get(key)
        return (when {
            // A non-numeric string throws NumberFormatException from toInt.
            v is String && Int::class.javaPrimitiveType == Int::class.javaPrimitiveType -> v.toInt()
            v is String && Int::class.javaPrimitiveType == Boolean::class.javaPrimitiveType -> v.toBoolean()
            v is String && Int::class.javaPrimitiveType == Long::class.javaPrimitiveType -> v.toLong()
            v is String && Int::class.javaPrimitiveType == Float::class.javaPrimitiveType -> v.toFloat()
            v is String && Int::class.javaPrimitiveType == Double::class.javaPrimitiveType -> v.toDouble()

            v is Int -> v
            else -> null
        } as? Int?) ?: 0
    }
}

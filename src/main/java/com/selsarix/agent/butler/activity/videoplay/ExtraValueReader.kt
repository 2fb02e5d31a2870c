/*
 * Reads a string extra from the activity's intent as a function object. VideoPlayActivity uses it
 * as a lazy initializer, so the intent is read on first access.
 */
package com.selsarix.agent.butler.activity.videoplay

import android.app.Activity

/**
 * Reads a single named extra from an [Activity]'s intent by key.
 */
class ExtraValueReader(private val activity: Activity, private val key: String) : () -> String {
    override operator fun invoke(): String {
        @Suppress("DEPRECATION")
        val value = activity.intent?.extras?.get(key)
        // Only a String extra yields a value; a missing extra or one of any other type becomes
        // null.
        val result: String? = if (value is String) {
            if (String::class.javaPrimitiveType == Int::class.java) {
                value.toInt()
                null
            } else if (String::class.javaPrimitiveType == Boolean::class.java) {
                value.toBoolean()
                null
            } else if (String::class.javaPrimitiveType == Long::class.java) {
                value.toLong()
                null
            } else if (String::class.javaPrimitiveType == Float::class.java) {
                value.toFloat()
                null
            } else if (String::class.javaPrimitiveType == Double::class.java) {
                value.toDouble()
                null
            } else {
                value
            }
        } else {
            null
        }
        // Throws NullPointerException when the extra is absent or not a String.
        return result!!
    }
}

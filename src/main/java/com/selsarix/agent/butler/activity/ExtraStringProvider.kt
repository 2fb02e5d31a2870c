/*
 * Supplies EduActivity's lazy url value: each invoke reads the intent extra again and returns it
 * when it is a String.
 */
package com.selsarix.agent.butler.activity

import android.app.Activity

/** Reads a String extra from the activity's intent, falling back to "" when it is absent. */
class ExtraStringProvider(private val activity: Activity, private val key: String) : () -> String {
    override fun invoke(): String {
        // type is null, because String has no primitive Java class, so none of the typed branches
        // match. A String extra is returned unchanged, and a non-String value or a missing intent
        // ends in "".
        val type: Class<*>? = String::class.javaPrimitiveType
        return activity.intent?.extras?.get(key).let {
            if (it is String && type == Int::class.javaPrimitiveType) {
                it.toInt()
                null
            } else if (it is String && type == Boolean::class.javaPrimitiveType) {
                it.toBoolean()
                null
            } else if (it is String && type == Long::class.javaPrimitiveType) {
                it.toLong()
                null
            } else if (it is String && type == Float::class.javaPrimitiveType) {
                it.toFloat()
                null
            } else if (it is String && type == Double::class.javaPrimitiveType) {
                it.toDouble()
                null
            } else if (it is String) {
                it
            } else {
                null
            }
        } ?: ""
    }

}

/*
 * Extension helpers for Android activities: they build intents whose extras are chosen by each
 * value's runtime type, read extras lazily with string-to-number conversion, start activities or
 * set results, request runtime permissions from a coroutine, and unregister receivers without
 * throwing. Every helper that adds extras goes through makeParams, and every extra reader goes
 * through parseString.
 */
package com.ralvifen.cooui.component.ext

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.Serializable
import kotlinx.coroutines.rx3.awaitFirst
import app.player.log.Logger2

/**
 * Drops saved fragment state both at the top level and inside the nested saved-state registry
 * bundle; the nested removal is skipped when that bundle is absent.
 */
fun Bundle.clearFragments() {
    remove("android:support:fragments")
    getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
}

/**
 * The lazy is unsynchronized, so read it from one thread only. The default applies when the extra
 * is missing or null; a string that does not parse as the requested number throws on first access.
 */
inline fun <reified T> Activity.intent(key: String, crossinline defaultValue: () -> T) = lazy(LazyThreadSafetyMode.NONE) {
    var value: Any? = intent?.extras?.get(key)
    value = parseString<T>(value)
    value ?: defaultValue()
} as Lazy<T>

inline fun <reified T> Activity.intent(key: String) = lazy(LazyThreadSafetyMode.NONE) {
    var value: Any? = intent?.extras?.get(key)
    value = parseString<T>(value)
    // Throws NullPointerException on first access when the key is absent.
    value!!
} as Lazy<T>

/**
 * Yields null when the key is absent, so T should be a nullable type.
 */
inline fun <reified T> Activity.intentOrNull(key: String) = lazy(LazyThreadSafetyMode.NONE) {
    var value: Any? = intent?.extras?.get(key)
    value = parseString<T>(value)
    value
} as Lazy<T>

fun FragmentActivity.isResume() = lifecycle.currentState == Lifecycle.State.RESUMED

fun makeIntent(context: Context, targetClass: Class<*>, params: () -> Array<Pair<String, *>>) = Intent(context, targetClass).apply {
    params().forEach {
        makeParams(it)
    }
}

/**
 * Branches are tested in order and the first match wins, so a boxed Int uses the Int overload
 * rather than Serializable. Unsupported types, and null values, are only logged, leaving the extra
 * absent instead of failing.
 */
fun Intent.makeParams(it: Pair<String, Any?>) {
    when (it.second) {
        is Int -> putExtra(it.first, it.second as Int)
        is Long -> putExtra(it.first, it.second as Long)
        is CharSequence -> putExtra(it.first, it.second as CharSequence)
        is String -> putExtra(it.first, it.second as String)
        is Float -> putExtra(it.first, it.second as Float)
        is Double -> putExtra(it.first, it.second as Double)
        is Char -> putExtra(it.first, it.second as Char)
        is Short -> putExtra(it.first, it.second as Short)
        is Boolean -> putExtra(it.first, it.second as Boolean)
        is Serializable -> putExtra(it.first, it.second as Serializable)
        is Bundle -> putExtra(it.first, it.second as Bundle)
        is Parcelable -> putExtra(it.first, it.second as Parcelable)
        is Array<*> -> when {
            (it.second as Array<*>).isArrayOf<CharSequence>() -> putExtra(it.first, it.second as Serializable)
            (it.second as Array<*>).isArrayOf<String>() -> putExtra(it.first, it.second as Serializable)
            (it.second as Array<*>).isArrayOf<Parcelable>() -> putExtra(it.first, it.second as Serializable)
            else -> Logger2.d("Activitys", "Intent extra ${it.first} has wrong type ${(it.second as Array<*>).javaClass.name}")
        }
        is IntArray -> putExtra(it.first, it.second as IntArray)
        is LongArray -> putExtra(it.first, it.second as LongArray)
        is FloatArray -> putExtra(it.first, it.second as FloatArray)
        is DoubleArray -> putExtra(it.first, it.second as DoubleArray)
        is CharArray -> putExtra(it.first, it.second as CharArray)
        is ShortArray -> putExtra(it.first, it.second as ShortArray)
        is BooleanArray -> putExtra(it.first, it.second as BooleanArray)
        else -> Logger2.d("Activitys", "Intent extra ${it.first} has wrong type ${it.second?.javaClass?.name}")
    }
}

// Converts a string value to the requested primitive type; other values are returned as they are.
inline fun <reified T> parseString(value: Any?): T {
    // Conversion happens only for String input; for example "42" read as Int gives 42, while
    // toBoolean gives false for any string other than "true", ignoring case, rather than throwing.
    return (if (value is String && T::class == Int::class) {
        value.toInt()
    } else if (value is String && T::class == Boolean::class) {
        value.toBoolean()
    } else if (value is String && T::class == Long::class) {
        value.toLong()
    } else if (value is String && T::class == Float::class) {
        value.toFloat()
    } else if (value is String && T::class == Double::class) {
        value.toDouble()
    } else {
        value
    }) as T
}

/**
 * Creates a fresh RxPermissions for this activity on each call and suspends until its first
 * emission, which is true only when every requested permission is granted.
 */
suspend fun FragmentActivity.permissions(vararg permissions: String): Boolean = RxPermissions(this).apply {
    setLogging(true)
}.request(*permissions).awaitFirst()

/**
 * When the receiver is not an Activity, nothing happens and the params lambda is never invoked.
 */
fun Context.setActivityResult(code: Int = Activity.RESULT_OK, params: () -> Array<Pair<String, *>>) {
    (this as? Activity)?.let {
        val intent = Intent()
        params().forEach { intent.makeParams(it) }
        it.setResult(code, intent)
    }
}

inline fun <reified T : Activity> Context.startActivityEx() = startActivity(Intent(this, T::class.java))

inline fun <reified T : Activity> Context.startActivityEx(vararg params: Pair<String, *>) = startActivity(Intent(this, T::class.java).apply {
    params.forEach { makeParams(it) }
})

/**
 * T has no Activity bound here, unlike the other overloads.
 */
inline fun <reified T> Context.startActivityEx(params: () -> Array<Pair<String, *>>) = startActivity(Intent(this, T::class.java).apply {
    params().forEach { makeParams(it) }
})

/**
 * Silently does nothing when called from a non-Activity context.
 */
inline fun <reified T> Context.startActivityForResultEx(code: Int, vararg params: Pair<String, *>) {
    (this as? Activity)?.startActivityForResult(Intent(this, T::class.java).apply {
        params.forEach { makeParams(it) }
    }, code)
}

inline fun <reified T> Context.startActivityForResultEx(code: Int, params: () -> Array<Pair<String, *>>) {
    (this as? Activity)?.startActivityForResult(Intent(this, T::class.java).apply {
        params().forEach { makeParams(it) }
    }, code)
}

/**
 * The intent has no target component, which suits result data for setActivityResult-style use.
 */
fun makeIntent(params: () -> Array<Pair<String, *>>) = Intent().apply {
    params().forEach { makeParams(it) }
}

/**
 * Unregistering a receiver that is not registered throws IllegalArgumentException; catching it
 * makes repeated calls harmless.
 */
fun Context.unregisterReceiverEx(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: Exception) {
        Logger2.e("Activitys", "unregisterReceiverEx()", e)
    }
}

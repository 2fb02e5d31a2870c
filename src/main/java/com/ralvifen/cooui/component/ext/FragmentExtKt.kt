/*
 * Reads and writes a Fragment's arguments Bundle: makeBundle packs key/value pairs into a new
 * Bundle and sets it as the arguments, and the intent and intentOrNull delegates read one key back
 * lazily. Each lazy runs its block once, on first access, so the arguments must already be set by
 * then, and later changes to them are not seen. LazyThreadSafetyMode.NONE adds no locking.
 * contextEx and activityEx wrap the require calls, which throw when the fragment is not attached.
 */
package com.ralvifen.cooui.component.ext

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/**
 * When the arguments or the key are missing, the value is null, so the cast throws for a
 * non-nullable T, as it does for a value of another type.
 */
inline fun <reified T> Fragment.intent(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (if (arguments != null) arguments!![key] else null) as T
}

/**
 * The reified is-check sends missing, null or wrongly typed values to defaultValue, e.g. an Int
 * stored under the key but read as String yields the default.
 */
inline fun <reified T> Fragment.intent(key: String, crossinline defaultValue: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val value = if (arguments != null) arguments!![key] else null
    if (value is T) value else defaultValue.invoke()
}

/**
 * A missing key gives null, but a value of another type still fails the cast.
 */
inline fun <reified T> Fragment.intentOrNull(key: String): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    val value = if (arguments != null) arguments!![key] else null
    value as T?
}

/**
 * Branches are tried top to bottom and the first match picks the put call; any unmatched type
 * throws IllegalArgumentException naming the key and class. apply returns the fragment, so
 * creation and arguments chain in one expression.
 */
fun Fragment.makeBundle(params :  () -> Array<out Pair<String, Any>> ) = apply {
    val args = Bundle()
    for (p in params()) {
        val v = p.second
        when (v) {
            is Int -> args.putInt(p.first, v)
            is Long -> args.putLong(p.first, v)
            is CharSequence -> args.putCharSequence(p.first, v)
            is String -> args.putString(p.first, v)
            is Float -> args.putFloat(p.first, v)
            is Double -> args.putDouble(p.first, v)
            is Char -> args.putChar(p.first, v)
            is Short -> args.putShort(p.first, v)
            is Boolean -> args.putBoolean(p.first, v)
            is Serializable -> args.putSerializable(p.first, v)
            is Bundle -> args.putBundle(p.first, v)
            is Parcelable -> args.putParcelable(p.first, v)
            is IntArray -> args.putIntArray(p.first, v)
            is LongArray -> args.putLongArray(p.first, v)
            is FloatArray -> args.putFloatArray(p.first, v)
            is DoubleArray -> args.putDoubleArray(p.first, v)
            is CharArray -> args.putCharArray(p.first, v)
            is ShortArray -> args.putShortArray(p.first, v)
            is BooleanArray -> args.putBooleanArray(p.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${p.first} has wrong type ${v.javaClass.name}"
            )
        }
    }
    // Replaces any earlier arguments rather than merging with them.
    arguments = args
}

/**
 * Throws IllegalStateException when no context is attached.
 */
val Fragment.contextEx: Context
    inline get() = requireContext()

val Fragment.activityEx : FragmentActivity
    inline get() = requireActivity()

/*
 * Converts between Android Bundle objects and plain Kotlin values in both directions. The as*
 * readers take a possibly null Bundle and a key that defaults to "msg", and fall back to a default
 * value or an empty array, list or map when the bundle is null or the entry is missing. Only the
 * Parcelable and Serializable readers can return null. Most toBundle writers build a fresh Bundle
 * with one entry under the same default key, so a writer and its matching reader round-trip
 * without naming a key.
 */
package com.selsarix.player.plugin.api.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The Bundle getters that take a default already return it when the key is absent or holds another
 * type, so the elvis here only covers a null bundle; the other scalar readers work the same way.
 */
fun Bundle?.asBoolean(cmd: String = "msg", defaultValue: Boolean = false) = this?.getBoolean(cmd, defaultValue) ?: defaultValue

fun Bundle?.asBooleanArray(cmd: String = "msg", defaultValue: BooleanArray = BooleanArray(0)): BooleanArray {
    return this?.getBooleanArray(cmd) ?: defaultValue
}

fun Bundle?.asByte(cmd: String = "msg", defaultValue: Byte = 0) = this?.getByte(cmd, defaultValue) ?: defaultValue

/**
 * getByteArray has no default parameter and returns null for a missing key, so the elvis turns
 * both a null bundle and a missing entry into an empty array; the array and list readers below
 * follow this pattern.
 */
fun Bundle?.asByteArray(cmd: String = "msg") = this?.getByteArray(cmd) ?: byteArrayOf()

/**
 * The fallback character is a space, not the null character.
 */
fun Bundle?.asChar(cmd: String = "msg", defaultValue: Char = ' ') = this?.getChar(cmd, defaultValue) ?: defaultValue

fun Bundle?.asCharArray(cmd: String = "msg") = this?.getCharArray(cmd) ?: charArrayOf()

fun Bundle?.asCharSequence(cmd: String = "msg", defaultValue: CharSequence = "") = this?.getCharSequence(cmd, defaultValue) ?: defaultValue

fun Bundle?.asCharSequenceArray(cmd: String = "msg"): Array<CharSequence> {
    return this?.getCharSequenceArray(cmd) ?: arrayOf()
}

fun Bundle?.asCharSequenceList(cmd: String = "msg") = this?.getCharSequenceArrayList(cmd) ?: arrayListOf()

fun Bundle?.asDouble(cmd: String = "msg", defaultValue: Double = 0.0) = this?.getDouble(cmd, defaultValue) ?: defaultValue

fun Bundle?.asDoubleArray(cmd: String ="msg") = this?.getDoubleArray(cmd) ?: doubleArrayOf()

fun Bundle?.asFloat(cmd: String = "msg", defaultValue: Float = 0F) = this?.getFloat(cmd, defaultValue) ?: defaultValue

fun Bundle?.asFloatArray(cmd: String = "msg") = this?.getFloatArray(cmd) ?: floatArrayOf()

fun Bundle?.asInt(cmd: String = "msg", defaultValue: Int = 0) = this?.getInt(cmd, defaultValue) ?: defaultValue

/**
 * Unlike the other array readers, this one lets the caller choose the fallback array.
 */
fun Bundle?.asIntArray(cmd: String = "msg", defaultValue: IntArray = intArrayOf()) = this?.getIntArray(cmd) ?: defaultValue

fun Bundle?.asIntList(cmd: String = "msg") = this?.getIntegerArrayList(cmd) ?: arrayListOf()

fun Bundle?.asLong(cmd: String = "msg", defaultValue: Long = 0) = this?.getLong(cmd, defaultValue) ?: defaultValue

fun Bundle?.asLongArray(cmd: String = "msg") = this?.getLongArray(cmd) ?: longArrayOf()

/**
 * Copies every key into a new map as a string. A key whose value is null or not a String gets
 * defaultValue, so {"a":"x","n":5} gives {"a"="x","n"=""}. A null bundle gives an empty map.
 * Map.toBundle writes the same shape back.
 */
fun Bundle?.asMap(defaultValue: String = ""): Map<String, String> {
    val result = mutableMapOf<String, String>()
    this?.keySet()?.forEach { cmd -> result[cmd] = getString(cmd, defaultValue) }
    return result
}

/**
 * keys中是一个解析规则，第一项表示解析key，第二项为value
 */
fun Bundle?.asPairString(keys: Pair<String, String> = "key" to "value", defaultValue: String = ""): Pair<String, String> {
    // Reads two separate entries, and each missing side falls back on its own. With the default
    // keys, a bundle {"key":"a","value":"b"} gives ("a","b"), and one holding only "key" gives
    // ("a",""). Pair.toBundle writes these two keys.
    return (this?.getString(keys.first, defaultValue) ?: defaultValue) to (this?.getString(keys.second, defaultValue) ?: defaultValue)
}

/**
 * No default is offered here, so a null bundle or a missing key yields null.
 */
fun Bundle?.asParcelable(cmd: String = "msg"): Parcelable? = this?.getParcelable(cmd)

fun Bundle?.asParcelableArray(cmd: String = "msg"): Array<Parcelable> {
    return this?.getParcelableArray(cmd) ?: arrayOf()
}

fun Bundle?.asParcelableList(cmd: String = "msg"): ArrayList<Parcelable> {
    return this?.getParcelableArrayList(cmd) ?: arrayListOf()
}

fun Bundle?.asSerializable(cmd: String = "msg"): Serializable? = this?.getSerializable(cmd)


fun Bundle?.asShort(cmd: String = "msg", defaultValue: Short = 0) = this?.getShort(cmd, defaultValue) ?: defaultValue

fun Bundle?.asShortArray(cmd: String = "msg") = this?.getShortArray(cmd) ?: shortArrayOf()

fun Bundle?.asString(cmd: String = "msg", defaultValue: String = "") = this?.getString(cmd, defaultValue) ?: defaultValue

fun Bundle?.asStringArray(cmd: String = "msg"): Array<String> {
    return this?.getStringArray(cmd) ?: arrayOf()
}

fun Bundle?.asStringList(cmd: String = "msg") = this?.getStringArrayList(cmd) ?: arrayListOf()


/**
 * A String receiver picks this overload over the CharSequence one because String is the more
 * specific type. A null string is stored as defaultValue, so the key is always present.
 */
fun String?.toBundle(key: String = "msg", defaultValue: String = ""): Bundle {
    return Bundle().apply { putString(key, this@toBundle ?: defaultValue) }
}


/**
 * The keys are fixed to "key" and "value" to match the asPairString defaults. A null pair writes
 * both default strings.
 */
fun Pair<String,String>?.toBundle(defaultValue1: String = "", defaultValue2: String = ""): Bundle {
    return Bundle().apply {
        putString("key", this@toBundle?.first ?: defaultValue1)
        putString("value", this@toBundle?.second ?: defaultValue2)
    }
}


fun IntArray?.toBundle(key: String = "msg", defaultValue: IntArray = intArrayOf()): Bundle {
    return Bundle().apply { putIntArray(key, this@toBundle ?: defaultValue) }
}


fun Int?.toBundle(key: String = "msg", defaultValue: Int = 0): Bundle {
    return Bundle().apply { putInt(key, this@toBundle ?: defaultValue) }
}

fun Long?.toBundle(key: String = "msg", defaultValue: Long = 0): Bundle {
    return Bundle().apply { putLong(key, this@toBundle ?: defaultValue) }
}

fun LongArray?.toBundle(key: String = "msg", defaultValue: LongArray = longArrayOf()): Bundle {
    return Bundle().apply { putLongArray(key, this@toBundle ?: defaultValue) }
}

fun Float?.toBundle(key: String = "msg", defaultValue: Float = 0F): Bundle {
    return Bundle().apply { putFloat(key, this@toBundle ?: defaultValue) }
}

/**
 * Unlike the IntArray and LongArray writers, a null receiver is put as a null value, so the key
 * exists but asFloatArray still reads it back as an empty array.
 */
fun FloatArray?.toBundle(key: String = "msg"): Bundle {
    return Bundle().apply { putFloatArray(key, this@toBundle) }
}

fun Double?.toBundle(key: String = "msg", defaultValue: Double = 0.0): Bundle {
    return Bundle().apply { putDouble(key, this@toBundle ?: defaultValue) }
}

/**
 * A null receiver is stored as a null value, which asDoubleArray reads as an empty array.
 */
fun DoubleArray?.toBundle(key: String = "msg"): Bundle {
    return Bundle().apply { putDoubleArray(key, this@toBundle) }
}

fun CharArray?.toBundle(key: String = "msg"): Bundle {
    return Bundle().apply { putCharArray(key, this@toBundle) }
}

fun CharSequence?.toBundle(key: String = "msg", defaultValue: CharSequence = ""): Bundle {
    return Bundle().apply { putCharSequence(key, this@toBundle ?: defaultValue) }
}

/**
 * A null receiver becomes an empty array, so the key is always present.
 */
fun Array<CharSequence>?.toBundle(key: String = "msg"): Bundle {
    return Bundle().apply { putCharSequenceArray(key, this@toBundle ?: arrayOf()) }
}

fun ShortArray?.toBundle(key: String = "msg"): Bundle {
    return Bundle().apply { putShortArray(key, this@toBundle) }
}

fun BooleanArray?.toBundle(key: String = "msg", defaultValue: BooleanArray = booleanArrayOf()): Bundle {
    return Bundle().apply { putBooleanArray(key, this@toBundle ?: defaultValue) }
}

fun Boolean?.toBundle(key: String = "msg", defaultValue: Boolean = false): Bundle {
    return Bundle().apply { putBoolean(key, this@toBundle ?: defaultValue) }
}

fun Byte?.toBundle(key: String = "msg", defaultValue: Byte = 0): Bundle {
    return Bundle().apply { putByte(key, this@toBundle ?: defaultValue) }
}

fun Short?.toBundle(key: String = "msg", defaultValue: Short = 0): Bundle {
    return Bundle().apply { putShort(key, this@toBundle ?: defaultValue) }
}

fun Char?.toBundle(key: String = "msg", defaultValue: Char = ' '): Bundle {
    return Bundle().apply { putChar(key, this@toBundle ?: defaultValue) }
}

fun Serializable?.toBundle(cmd: String = "msg"): Bundle {
    // A null receiver adds nothing, so the result is an empty Bundle and asSerializable on it
    // returns null.
    return Bundle().apply { this@toBundle?.let { putSerializable(cmd, it) } }
}

fun Parcelable?.toBundle(cmd: String = "msg"): Bundle {
    // As with Serializable, a null receiver leaves the Bundle empty rather than storing a null
    // entry.
    return Bundle().apply { this@toBundle?.let { putParcelable(cmd, it) } }
}

fun Array<Parcelable>?.toBundle(cmd: String = "msg"): Bundle {
    // A null array writes no key, and asParcelableArray on the result gives an empty array.
    return Bundle().apply { this@toBundle?.let { putParcelableArray(cmd, it) }  }
}

fun ArrayList<Parcelable>?.toBundle(cmd: String = "msg"): Bundle {
    return Bundle().apply { this@toBundle?.let { putParcelableArrayList(cmd, it) } }
}

fun Map<String, String>?.toBundle(): Bundle {
    // Each map entry becomes a String entry under its own key, so one Bundle can hold many keys. A
    // null map gives an empty Bundle.
    return Bundle().apply { this@toBundle?.forEach { (key, value) -> putString(key, value) } }
}

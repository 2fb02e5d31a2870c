/*
 * Packs single values into a new Android Bundle and reads them back with fallbacks that tolerate
 * null input. Both sides use "msg" as the default key, so a put and a get called with default
 * arguments match. Each put method builds a fresh Bundle with one entry and replaces a null input
 * with a zero, blank or empty value. Each get method accepts a null Bundle and returns its type's
 * fallback, so a missing bundle, a missing key and a stored zero read the same. The pair and map
 * helpers move several string entries at once, and @JvmStatic with @JvmOverloads lets Java call
 * these as static methods with trailing defaults omitted.
 */
package com.selsarix.player.plugin.api.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("unused")
object BundleUtil {
    /**
     * Default key for every single-value put and get, so a value written with default arguments is
     * found by the matching getter.
     */
    const val MSG = "msg"
    /**
     * KEY and VALUE are the keys putPairString always writes and the default keys getPairString
     * reads.
     */
    const val KEY = "key"
    const val VALUE = "value"

    @JvmOverloads
    @JvmStatic
    fun getString(bundle: Bundle?, cmd: String = MSG): String {
        // Returns "" when the bundle is null and when the key is missing or holds null. A key
        // holding a non-String value also reads as "", because Bundle logs the type mismatch and
        // returns the default.
        return bundle?.getString(cmd, "") ?: ""
    }

    @JvmOverloads
    @JvmStatic
    fun putString(value: String?, key: String = MSG, defaultValue: String = ""): Bundle {
        // A null value is stored as defaultValue. For example, putString(null, "k", "x") yields a
        // Bundle where "k" maps to "x".
        return Bundle().apply { putString(key, value ?: defaultValue) }
    }

    @JvmOverloads
    @JvmStatic
    fun getPairString(
        bundle: Bundle?,
        keys: Pair<String, String> = KEY to VALUE
    ): Pair<String, String> {
        if (bundle != null) {
            // The two keys are read independently, so a bundle holding only the first key yields
            // (value, "").
            return bundle.getString(keys.first, "") to
                    bundle.getString(keys.second, "")
        }
        return "" to ""
    }

    @JvmStatic
    fun putPairString(value: Pair<String, String>): Bundle {
        // The keys are fixed to KEY and VALUE, so this round-trips with getPairString only when
        // that call keeps its default keys.
        return Bundle().apply {
            putString(KEY, value.first)
            putString(VALUE, value.second)
        }
    }

    @JvmStatic
    fun getMap(bundle: Bundle?): Map<String, String> {
        // A new map is built on each call and the bundle is only read.
        val map = HashMap<String, String>()
        bundle?.keySet()?.forEach {
            // Every key is read as a String, so entries of other types become "" instead of being
            // dropped. For example, {"a": "x", "n": 5} reads back as {a=x, n=}.
            map[it] = bundle.getString(it, "")
        }
        return map
    }

    @JvmStatic
    fun putMap(data: Map<String, String>?): Bundle {
        val bundle = Bundle()
        // A null map yields an empty Bundle, which getMap turns back into an empty map.
        data?.forEach {
            bundle.putString(it.key, it.value)
        }
        return bundle
    }

    @JvmOverloads
    @JvmStatic
    fun getBoolean(bundle: Bundle?, cmd: String = MSG): Boolean {
        // A null bundle, a missing key and a stored false all give false.
        return bundle?.getBoolean(cmd, false) ?: false
    }

    @JvmOverloads
    @JvmStatic
    fun putBoolean(data: Boolean?, key: String = MSG): Bundle {
        return Bundle().apply {
            // null is written as false, so putBoolean(null) and putBoolean(false) produce equal
            // contents.
            putBoolean(key, data ?: false)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getByte(bundle: Bundle?, cmd: String = MSG, defaultValue: Byte = 0): Byte {
        // One defaultValue covers both a null bundle and a missing key. For example, getByte(null,
        // "msg", 7) returns 7.
        return bundle?.getByte(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putByte(value: Byte?, key: String = MSG): Bundle {
        return Bundle().apply {
            putByte(key, value ?: 0)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getChar(bundle: Bundle?, cmd: String = MSG, defaultValue: Char = ' '): Char {
        // The fallback is a space, the same character putChar stores for null.
        return bundle?.getChar(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putChar(value: Char?, key: String = MSG): Bundle {
        return Bundle().apply {
            putChar(key, value ?: ' ')
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getShort(bundle: Bundle?, cmd: String = MSG, defaultValue: Short = 0): Short {
        return bundle?.getShort(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putShort(value: Short?, key: String = MSG): Bundle {
        return Bundle().apply {
            putShort(key, value ?: 0)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getInt(bundle: Bundle?, cmd: String = MSG, defaultValue: Int = 0): Int {
        // Trace: putInt(null) stores 0 under "msg", and getInt on that bundle returns 0, the same
        // as getInt on an empty Bundle.
        return bundle?.getInt(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putInt(value: Int?, key: String = MSG): Bundle {
        return Bundle().apply {
            // Unlike putString, the numeric puts take no defaultValue, so null always becomes
            // zero.
            putInt(key, value ?: 0)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getLong(bundle: Bundle?, cmd: String = MSG, defaultValue: Long = 0L): Long {
        return bundle?.getLong(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putLong(value: Long?, key: String = MSG): Bundle {
        return Bundle().apply {
            putLong(key, value ?: 0)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getFloat(bundle: Bundle?, cmd: String = MSG, defaultValue: Float = 0F): Float {
        return bundle?.getFloat(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putFloat(value: Float?, key: String = MSG): Bundle {
        return Bundle().apply {
            putFloat(key, value ?: 0f)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getDouble(bundle: Bundle?, cmd: String = MSG, defaultValue: Double = 0.0): Double {
        return bundle?.getDouble(cmd, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    @JvmStatic
    fun putDouble(value: Double?, key: String = MSG): Bundle {
        return Bundle().apply {
            putDouble(key, value ?: 0.0)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getSerializable(bundle: Bundle?, cmd: String = MSG): Serializable? {
        // Returns null when the bundle is null or the key is absent. Unlike the primitive getters
        // there is no fallback value, so callers must null-check and cast to the concrete type.
        return bundle?.getSerializable(cmd)
    }

    @JvmOverloads
    @JvmStatic
    fun putSerializable(data: Serializable, cmd: String = MSG): Bundle {
        return Bundle().apply {
            putSerializable(cmd, data)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getBooleanArray(bundle: Bundle?, cmd: String = MSG): BooleanArray {
        // A missing array yields a new empty array, so callers can iterate the result without a
        // null check.
        return bundle?.getBooleanArray(cmd) ?: booleanArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putBooleanArray(data: BooleanArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            // null is stored as an empty array. A reader then sees the key present with length 0,
            // which getBooleanArray also returns for an absent key.
            putBooleanArray(key, data ?: booleanArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getCharArray(bundle: Bundle?, cmd: String = MSG): CharArray {
        return bundle?.getCharArray(cmd) ?: charArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putCharArray(value: CharArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putCharArray(key, value ?: charArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getIntArray(bundle: Bundle?, cmd: String = MSG): IntArray {
        return bundle?.getIntArray(cmd) ?: intArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putIntArray(value: IntArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putIntArray(key, value ?: intArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getIntList(bundle: Bundle?, cmd: String = MSG): ArrayList<Int> {
        // Falls back to a new empty ArrayList when the bundle or the key is missing.
        return bundle?.getIntegerArrayList(cmd) ?: arrayListOf()


    }

    @JvmOverloads
    @JvmStatic
    fun putIntList(value: ArrayList<Int>?, key: String = MSG): Bundle {
        return Bundle().apply {
            // A null list is stored as an empty ArrayList under the key.
            putIntegerArrayList(key, value ?: arrayListOf())
        }

    }

    @JvmOverloads
    @JvmStatic
    fun getLongArray(bundle: Bundle?, cmd: String = MSG): LongArray {
        return bundle?.getLongArray(cmd) ?: longArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putLongArray(value: LongArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putLongArray(key, value ?: longArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getFloatArray(bundle: Bundle?, cmd: String = MSG): FloatArray {
        return bundle?.getFloatArray(cmd) ?: floatArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putFloatArray(value: FloatArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putFloatArray(key, value ?: floatArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getDoubleArray(bundle: Bundle?, cmd: String = MSG): DoubleArray {
        return bundle?.getDoubleArray(cmd) ?: doubleArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putDoubleArray(value: DoubleArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putDoubleArray(key, value ?: doubleArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getByteArray(bundle: Bundle?, cmd: String = MSG): ByteArray {
        return bundle?.getByteArray(cmd) ?: byteArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putByteArray(value: ByteArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putByteArray(key, value ?: byteArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getShortArray(bundle: Bundle?, cmd: String = MSG): ShortArray {
        return bundle?.getShortArray(cmd) ?: shortArrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putShortArray(value: ShortArray?, key: String = MSG): Bundle {
        return Bundle().apply {
            putShortArray(key, value ?: shortArrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getStringArray(bundle: Bundle?, cmd: String = MSG): Array<String> {
        // An absent key and a stored empty array both come back as an empty Array<String>.
        return bundle?.getStringArray(cmd) ?: arrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putStringArray(data: Array<String>?, key: String = MSG): Bundle {
        return Bundle().apply {
            putStringArray(key, data ?: arrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getStringList(bundle: Bundle?, cmd: String = MSG): ArrayList<String> {
        return bundle?.getStringArrayList(cmd) ?: arrayListOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putStringList(data: ArrayList<String>?, key: String = MSG): Bundle {
        return Bundle().apply {
            // Only ArrayList is accepted, because Bundle's list setters take that concrete type.
            putStringArrayList(key, data ?: arrayListOf())
        }

    }

    @JvmOverloads
    @JvmStatic
    fun getParcelableArray(bundle: Bundle?, cmd: String = MSG): Array<Parcelable> {
        // When the bundle or key is missing, an empty array is returned in place of null.
        return bundle?.getParcelableArray(cmd) ?: arrayOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putParcelableArray(data: Array<Parcelable>?, cmd: String = MSG): Bundle {
        return Bundle().apply {
            putParcelableArray(cmd, data ?: arrayOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getParcelableList(bundle: Bundle?, cmd: String = MSG): ArrayList<Parcelable> {
        // An absent key returns a new empty list, so callers can add to the result without a null
        // check.
        return bundle?.getParcelableArrayList(cmd) ?: arrayListOf()
    }

    @JvmOverloads
    @JvmStatic
    fun putParcelableList(data: ArrayList<Parcelable>?, cmd: String = MSG): Bundle {
        return Bundle().apply {
            putParcelableArrayList(cmd, data ?: arrayListOf())
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getParcelable(bundle: Bundle?, cmd: String = MSG): Parcelable? {
        // Uses the untyped getParcelable, so the result is Parcelable? and the caller casts it and
        // handles null for a missing key.
        return bundle?.getParcelable(cmd)
    }

    @JvmOverloads
    @JvmStatic
    fun putParcelable(data: Parcelable, cmd: String = MSG): Bundle {
        // Like the other put methods, the Bundle holds only this entry. Callers who need several
        // values in one Bundle must merge the results, for example with Bundle.putAll.
        return Bundle().apply {
            putParcelable(cmd, data)
        }
    }
}

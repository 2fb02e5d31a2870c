/*
 * Declares a suspend key-value store. Its typed getters default to false, an empty string or zero.
 * It has typed putters and a remove, and every write returns a nullable Boolean. Unlike the other
 * stores, it offers no contains, getAll, clear or string-set methods.
 */
package com.ralvifen.cooui.cache

interface ISyspropPersistence {

    suspend fun getBoolean(key: String, defValue: Boolean = false): Boolean

    suspend fun getString(key: String, defValue: String = ""): String

    suspend fun getInt(key: String, defValue: Int = 0): Int

    suspend fun getLong(key: String, defValue: Long = 0L): Long

    suspend fun getFloat(key: String, defValue: Float = 0f): Float

    suspend fun putBoolean(key: String, value: Boolean): Boolean?

    suspend fun putString(key: String, value: String): Boolean?

    suspend fun putInt(key: String, value: Int): Boolean?

    suspend fun putLong(key: String, value: Long): Boolean?

    suspend fun putFloat(key: String, value: Float): Boolean?

    suspend fun remove(key: String): Boolean?

    companion object {

        // Returns a new SyspropPersisitence on every call.
        @JvmStatic
        fun getDefault(): ISyspropPersistence {
            return SyspropPersisitence()
        }

        /** What getDefault() returns, for callers that read it as a property. */
        val default: ISyspropPersistence
            @JvmName("defaultInstance") get() = getDefault()
    }
}

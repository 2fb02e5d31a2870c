/*
 * Declares a key-value store whose getters and putters are suspend functions. Each getter takes a
 * fallback value, and each putter returns a nullable Boolean. The companion supplies the
 * implementation.
 */
package com.ralvifen.cooui.cache

interface IGlobalPersistence {

    suspend fun getBoolean(key: String, defValue: Boolean): Boolean

    suspend fun getString(key: String, defValue: String): String

    suspend fun getInt(key: String, defValue: Int): Int

    suspend fun getLong(key: String, defValue: Long): Long

    suspend fun getFloat(key: String, defValue: Float): Float

    suspend fun putBoolean(key: String, value: Boolean): Boolean?

    suspend fun putString(key: String, value: String): Boolean?

    suspend fun putInt(key: String, value: Int): Boolean?

    suspend fun putLong(key: String, value: Long): Boolean?

    suspend fun putFloat(key: String, value: Float): Boolean?

    companion object {

        // Builds a new GlobalPersisitence object on every call, so two calls never return the same
        // object.
        @JvmStatic
        fun getDefault(): IGlobalPersistence {
            return GlobalPersisitence()
        }

        /** What getDefault() returns, for callers that read it as a property. */
        val default: IGlobalPersistence
            // The JvmName is needed because this property's Java getter would otherwise be named
            // getDefault(), which clashes with the @JvmStatic getDefault() above.
            @JvmName("defaultInstance") get() = getDefault()
    }
}

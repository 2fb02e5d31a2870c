/*
 * Declares a key-value store whose reads and awaited writes are suspend functions. Each write and
 * removal also has a non-suspending Apply twin that returns nothing, so it gives no status. Reads
 * default to false, an empty string, an empty set or zero when no default is passed. The companion
 * creates SharedPersistence objects from a name and an Int mode.
 */
package com.ralvifen.cooui.cache

interface ISharedPersistence {

    suspend fun contains(key: String): Boolean

    suspend fun getBoolean(key: String, defValue: Boolean = false): Boolean

    suspend fun getString(key: String, defValue: String = ""): String

    /**
     * Unlike the other getters, this one returns a nullable set, so callers must handle null even
     * though they pass a default.
     */
    suspend fun getStringSet(key: String, defValues: Set<String> = emptySet()): Set<String>?

    suspend fun getInt(key: String, defValue: Int = 0): Int

    suspend fun getLong(key: String, defValue: Long = 0L): Long

    suspend fun getFloat(key: String, defValue: Float = 0f): Float

    suspend fun getAll(): Map<String, *>

    /**
     * The suspend writers return a nullable Boolean, while their Apply counterparts return Unit,
     * so only the suspend form gives the caller a result to check.
     */
    suspend fun putBoolean(key: String, value: Boolean): Boolean?

    fun putBooleanApply(key: String, value: Boolean)

    suspend fun putString(key: String, value: String): Boolean?

    fun putStringApply(key: String, value: String)

    suspend fun putStringSet(key: String, values: Set<String>): Boolean?

    fun putStringSetApply(key: String, values: Set<String>)

    suspend fun putInt(key: String, value: Int): Boolean?

    fun putIntApply(key: String, value: Int)

    suspend fun putLong(key: String, value: Long): Boolean?

    fun putLongApply(key: String, value: Long)

    suspend fun putFloat(key: String, value: Float): Boolean?

    fun putFloatApply(key: String, value: Float)

    /**
     * clear and clearApply take no key and act on the whole named store.
     */
    suspend fun clear(): Boolean?

    fun clearApply()

    suspend fun remove(key: String): Boolean?

    fun removeApply(key: String)

    companion object {

        // There is no @JvmOverloads, so Java callers must pass mode explicitly; only Kotlin
        // callers get the default of 0.
        @JvmStatic
        fun get(name: String, mode: Int = 0): ISharedPersistence {
            return SharedPersistence(name, mode)
        }

        // Same as get(name) with mode 0, which gives Java a one-argument entry point.
        @JvmStatic
        fun getInstance(name: String): ISharedPersistence = get(name)

        // Equivalent to get("default_sp"), using mode 0.
        @JvmStatic
        fun getDefault(): ISharedPersistence {
            return SharedPersistence("default_sp", 0)
        }

        /** What getDefault() returns, for callers that read it as a property. */
        val default: ISharedPersistence
            @JvmName("defaultInstance") get() = getDefault()
    }
}

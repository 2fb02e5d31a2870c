/*
 * Declares a synchronous key-value store. Its typed reads fall back to a caller-given default, and
 * its typed writes, remove and clear return a Boolean status. It also offers contains and getAll
 * over the whole store. The companion builds MMKVPersistence objects, either for a name the caller
 * chooses or for one fixed default name.
 */
package com.ralvifen.cooui.cache

interface IMMKVPersistence {

    fun contains(key: String): Boolean

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun getString(key: String, defValue: String): String

    fun getStringSet(key: String, defValues: Set<String>): Set<String>

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    fun getFloat(key: String, defValue: Float): Float

    fun getAll(): Map<String, *>

    fun putBoolean(key: String, value: Boolean): Boolean

    fun putString(key: String, value: String): Boolean

    fun putStringSet(key: String, values: Set<String>): Boolean

    fun putInt(key: String, value: Int): Boolean

    fun putLong(key: String, value: Long): Boolean

    fun putFloat(key: String, value: Float): Boolean

    fun clear(): Boolean

    fun remove(key: String): Boolean

    companion object {

        /**
         * Creates a new MMKVPersistence on each call, and the name becomes the MMKV id it opens.
         */
        @JvmStatic
        fun get(name: String): IMMKVPersistence {
            return MMKVPersistence(name)
        }

        /**
         * Always uses the id "default_mmvk", so every default object opens the same MMKV store.
         */
        @JvmStatic
        fun getDefault(): IMMKVPersistence {
            return MMKVPersistence("default_mmvk")
        }

        /** What getDefault() returns, for callers that read it as a property. */
        val default: IMMKVPersistence
            /**
             * The JvmName avoids a Java clash with the static getDefault().
             */
            @JvmName("defaultInstance") get() = getDefault()
    }
}

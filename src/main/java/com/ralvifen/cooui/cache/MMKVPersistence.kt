/*
 * Implements the synchronous store on top of an MMKV instance that is opened lazily by id.
 * Construction first initializes the MMKV library with the application context. The instance
 * itself is created by MmkvInitializer the first time any method reads mmkv. Reads pass straight
 * through with the caller's default. Writes, clear and remove are wrapped so that a thrown
 * exception is logged and reported as false instead of reaching the caller.
 */
package com.ralvifen.cooui.cache

import com.ralvifen.cooui.component.ext.glContext
import com.tencent.mmkv.MMKV
import app.player.log.Logger2

class MMKVPersistence(name: String) : IMMKVPersistence {

    /**
     * The type is Lazy<Any?> because MmkvInitializer returns Any?. Kind 0 makes it call
     * MMKV.mmkvWithID(name). Kotlin's default lazy mode is synchronized, so only one thread runs
     * the initializer.
     */
    private val mmkvLazy: Lazy<Any?> = lazy(
        MmkvInitializer(
            name, 0
        )
    )

    /**
     * Casts on every access. The cast holds because kind 0 always yields an MMKV.
     */
    private val mmkv: MMKV
        get() = mmkvLazy.value as MMKV

    /**
     * Runs while the object is constructed, before any method can touch the lazy instance, because
     * MMKV must be initialized before an instance is opened. It runs again for every
     * MMKVPersistence that is created.
     */
    init {
        MMKV.initialize(glContext, MMKV.LibLoader { libName -> System.loadLibrary(libName) })
    }

    override fun contains(key: String): Boolean {
        return mmkv.contains(key)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        // The !! throws a NullPointerException if MMKV returns null instead of a string.
        return mmkv.getString(key, defValue)!!
    }

    override fun getStringSet(key: String, defValues: Set<String>): Set<String> {
        return mmkv.getStringSet(key, defValues)!!
    }

    override fun getInt(key: String, defValue: Int): Int {
        return mmkv.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return mmkv.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return mmkv.getFloat(key, defValue)
    }

    /**
     * Overrides the interface's Map return type with MutableMap, which Kotlin allows as a subtype.
     */
    override fun getAll(): MutableMap<String, *> {
        return mmkv.all
    }

    // The write methods report success whenever no exception was thrown.
    override fun putBoolean(key: String, value: Boolean): Boolean {
        return runCatching {
            // The Boolean that encode returns becomes the Result's value but is never read;
            // isSuccess only reflects whether encode threw.
            mmkv.encode(key, value)
        }.onFailure {
            // Logs the tag, the method name and the exception, then lets isSuccess yield false;
            // the exception is not rethrown.
            Logger2.e("MMKVPersisitence", "putBoolean()", it)
        }.isSuccess
    }

    override fun putString(key: String, value: String): Boolean {
        return runCatching {
            mmkv.encode(key, value)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "putString()", it)
        }.isSuccess
    }

    override fun putStringSet(key: String, values: Set<String>): Boolean {
        return runCatching {
            // Goes to MMKV's encode overload for a set of strings.
            mmkv.encode(key, values)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "putStringSet()", it)
        }.isSuccess
    }

    override fun putInt(key: String, value: Int): Boolean {
        return runCatching {
            mmkv.encode(key, value)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "putInt()", it)
        }.isSuccess
    }

    override fun putLong(key: String, value: Long): Boolean {
        return runCatching {
            mmkv.encode(key, value)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "putLong()", it)
        }.isSuccess
    }

    override fun putFloat(key: String, value: Float): Boolean {
        return runCatching {
            mmkv.encode(key, value)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "putFloat()", it)
        }.isSuccess
    }

    override fun clear(): Boolean {
        return runCatching {
            // clearAll wipes every key under this id, so any other object opened with the same
            // name sees the store empty afterwards.
            mmkv.clearAll()
        }.onFailure {
            Logger2.e("MMKVPersisitence", "clear()", it)
        }.isSuccess
    }

    override fun remove(key: String): Boolean {
        return runCatching {
            // As with the writes, only a thrown exception makes this return false.
            mmkv.removeValueForKey(key)
        }.onFailure {
            Logger2.e("MMKVPersisitence", "remove()", it)
        }.isSuccess
    }

    companion object
}

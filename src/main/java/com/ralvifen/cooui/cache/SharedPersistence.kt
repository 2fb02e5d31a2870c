/*
 * Wraps one named Android SharedPreferences file behind ISharedPersistence, opening it once in the
 * constructor through glContext. Every suspend method runs its read or write inside withIO, and
 * its writes end with commit() and return the success flag. Each method with the Apply suffix
 * makes the same edit with apply() instead, returning nothing and not waiting for the disk write.
 * Every write builds a fresh editor holding a single change, so edits are never batched across
 * calls.
 */
package com.ralvifen.cooui.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.withIO

/**
 * SharedPreferences的cooui存储实现
 */
@Suppress("unused")
class SharedPersistence : ISharedPersistence {
    /**
     * Opened once from the constructor's name and mode; every method reads and writes through this
     * one instance.
     */
    @SuppressLint("MethodCallDetector")
    private val preferences: SharedPreferences

    val name: String
    
    val mode: Int

    /**
     * mode defaults to Context.MODE_PRIVATE, so a caller passing only a name gets a file private
     * to the app.
     */
    constructor(name: String, mode: Int = Context.MODE_PRIVATE) : super() {
        this.name = name
        this.mode = mode
        preferences = glContext.getSharedPreferences(name, mode)
    }

    /**
     * commit() writes synchronously and its true or false is returned, unlike clearApply, which
     * gives no result.
     */
    override suspend fun clear(): Boolean {
        return withIO {
            preferences
                .edit()
                .clear()
                .commit()
        }
    }

    /**
     * Not suspending: apply() updates the in-memory values at once and writes the file in the
     * background, so the caller does not wait.
     */
    override fun clearApply() {
        preferences
            .edit()
            .clear()
            .apply()
    }

    override suspend fun contains(key: String): Boolean {
        return withIO {
            preferences.contains(key)
        }
    }

    override suspend fun getAll(): Map<String, *> {
        return withIO {
            preferences.all
        }
    }

    override suspend fun getBoolean(key: String, defValue: Boolean): Boolean {
        return withIO {
            preferences.getBoolean(key, defValue)
        }
    }

    override suspend fun getFloat(key: String, defValue: Float): Float {
        return withIO {
            preferences.getFloat(key, defValue)
        }
    }

    override suspend fun getInt(key: String, defValue: Int): Int {
        return withIO {
            preferences.getInt(key, defValue)
        }
    }

    override suspend fun getLong(key: String, defValue: Long): Long {
        return withIO {
            preferences.getLong(key, defValue)
        }
    }

    override suspend fun getString(key: String, defValue: String): String {
        return withIO {
            // For a missing key the non-null defValue comes back; the !! only narrows the
            // platform's nullable String to String.
            preferences.getString(key, defValue)
        }!!
    }

    override suspend fun getStringSet(
        key: String,
        defValues: Set<String>
    ): Set<String> {
        return withIO {
            // The platform result is nullable, so the elvis falls back to defValues to keep the
            // return non-null.
            preferences.getStringSet(key, defValues) ?: defValues
        }
    }

    /**
     * All typed puts follow this pattern: a one-change editor, commit(), and the result returned.
     */
    override suspend fun putBoolean(key: String, value: Boolean): Boolean {
        return withIO {
            preferences.edit()
                .putBoolean(key, value)
                .commit()
        }
    }

    override fun putBooleanApply(key: String, value: Boolean) {
        preferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    override suspend fun putFloat(key: String, value: Float): Boolean {
        return withIO {
            preferences.edit()
                .putFloat(key, value)
                .commit()
        }
    }

    override fun putFloatApply(key: String, value: Float) {
        preferences.edit()
            .putFloat(key, value)
            .apply()
    }

    override suspend fun putInt(key: String, value: Int): Boolean {
        return withIO {
            preferences.edit()
                .putInt(key, value)
                .commit()
        }
    }

    override fun putIntApply(key: String, value: Int) {
        preferences.edit()
            .putInt(key, value)
            .apply()
    }

    override suspend fun putLong(key: String, value: Long): Boolean {
        return withIO {
            preferences.edit()
                .putLong(key, value)
                .commit()
        }
    }

    override fun putLongApply(key: String, value: Long) {
        preferences.edit()
            .putLong(key, value)
            .apply()
    }

    override suspend fun putString(key: String, value: String): Boolean {
        return withIO {
            preferences.edit()
                .putString(key, value)
                .commit()
        }
    }

    override fun putStringApply(key: String, value: String) {
        preferences.edit()
            .putString(key, value)
            .apply()
    }

    override suspend fun putStringSet(
        key: String,
        values: Set<String>
    ): Boolean {
        return withIO {
            preferences.edit()
                .putStringSet(key, values)
                .commit()
        }
    }

    override fun putStringSetApply(key: String, values: Set<String>) {
        preferences.edit()
            .putStringSet(key, values)
            .apply()
    }

    /**
     * Missing keys short-circuit: remove("x") with no "x" stored returns true without opening an
     * editor or writing.
     */
    override suspend fun remove(key: String): Boolean {
        if (!contains(key)) {
            return true
        }
        return withIO {
            preferences.edit()
                .remove(key)
                .commit()
        }
    }

    /**
     * Unlike remove, no contains check is made, so an editor is applied even when the key is
     * absent.
     */
    override fun removeApply(key: String) {
        preferences.edit()
            .remove(key)
            .apply()
    }

}

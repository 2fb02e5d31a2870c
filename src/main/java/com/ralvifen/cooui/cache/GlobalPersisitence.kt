/*
 * Reads and writes typed values in the device-wide Settings.Global table through glContext's
 * content resolver, implementing IGlobalPersistence. Every method runs its settings call inside
 * withIO and wraps it in runCatching, so errors are logged through Logger2 instead of thrown.
 * Getters return defValue when the call throws or yields null, and setters return whether the call
 * completed without throwing. Booleans are kept as text, so putBoolean and getBoolean must stay
 * paired.
 */
package com.ralvifen.cooui.cache

import android.annotation.SuppressLint
import android.provider.Settings
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.withIO
import app.player.log.Logger2

@SuppressLint("MethodCallDetector")
class GlobalPersisitence: IGlobalPersistence {

    companion object {}

    /**
     * A stored value other than "true" in any letter case parses to false, not defValue, so only a
     * missing key or a thrown error gives the default.
     */
    override suspend fun getBoolean(
        key: String,
        defValue: Boolean
    ): Boolean =
        withIO {
            runCatching {
                // An unset key yields null and falls back to defValue
                Settings.Global.getString(glContext.contentResolver, key)?.toBoolean()
            }.onFailure {
                Logger2.e("GlobalPersisitence","getBoolean()",it)
            }.getOrNull() ?: defValue
        }

    override suspend fun getFloat(key: String, defValue: Float): Float =
        withIO {
            runCatching {
                // Without a default argument this call throws when the key is missing or not a
                // number, and the catch turns that into a logged error and defValue, so an unset
                // key still logs.
                Settings.Global.getFloat(glContext.contentResolver, key)
            }.onFailure {
                Logger2.e("GlobalPersisitence","getFloat()",it)
            }.getOrNull() ?: defValue
        }

    override suspend fun getInt(key: String, defValue: Int): Int =
        withIO {
            runCatching {
                // As in getFloat, a missing or non-integer value throws, is logged and falls back
                // to defValue.
                Settings.Global.getInt(glContext.contentResolver, key)
            }.onFailure {
                Logger2.e("GlobalPersisitence","getInt()",it)
            }.getOrNull() ?: defValue
        }

    override suspend fun getLong(key: String, defValue: Long): Long =
        withIO {
            runCatching {
                Settings.Global.getLong(glContext.contentResolver, key)
            }.onFailure {
                Logger2.e("GlobalPersisitence","getLong()",it)
            }.getOrNull() ?: defValue
        }

    override suspend fun getString(key: String, defValue: String): String =
        withIO {
            runCatching {
                // Unlike the numeric getters, an unset key returns null here and reaches defValue
                // without a log entry.
                Settings.Global.getString(glContext.contentResolver, key)
            }.onFailure {
                Logger2.e("GlobalPersisitence","getString()",it)
            }.getOrNull() ?: defValue
        }

    /**
     * Stored as the text "true" or "false" so that getBoolean's toBoolean can read it back.
     */
    override suspend fun putBoolean(key: String, value: Boolean): Boolean =
        withIO {
            // isSuccess below reports only that no exception was thrown, and a refused write, such
            // as a SecurityException when the app may not change global settings, is logged and
            // gives false.
            runCatching {
                Settings.Global.putString(glContext.contentResolver, key, value.toString())
            }.onFailure {
                Logger2.e("GlobalPersisitence","putBoolean()",it)
            }.isSuccess
        }

    override suspend fun putFloat(key: String, value: Float): Boolean =
        withIO {
            runCatching {
                Settings.Global.putFloat(glContext.contentResolver, key, value)
            }.onFailure {
                Logger2.e("GlobalPersisitence","putFloat()",it)
            }.isSuccess
        }

    override suspend fun putInt(key: String, value: Int): Boolean =
        withIO {
            runCatching {
                Settings.Global.putInt(glContext.contentResolver,key,value)
            }.onFailure {
                Logger2.e("GlobalPersisitence","putInt()",it)
            }.isSuccess
        }

    override suspend fun putLong(key: String, value: Long): Boolean =
        withIO {
            runCatching {
                Settings.Global.putLong(glContext.contentResolver,key,value)
            }.onFailure {
                Logger2.e("GlobalPersisitence","putLong()",it)
            }.isSuccess
        }

    override suspend fun putString(key: String, value: String): Boolean =
        withIO {
            runCatching {
                // An empty value is stored as it is, and getString will return it rather than
                // defValue.
                Settings.Global.putString(glContext.contentResolver,key,value)
            }.onFailure {
                Logger2.e("GlobalPersisitence","putString()",it)
            }.isSuccess
        }

}

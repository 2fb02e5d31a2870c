package com.selsarix.bee.quality.storage

import android.content.Context

/**
 * Keeps the quality values in the "bee_quality" shared preferences.
 */
class SpStorage : IStorage {
    private fun sp(context: Context) = context.getSharedPreferences("bee_quality", Context.MODE_PRIVATE)

    override fun readString(context: Context, key: String): String? = sp(context).getString(key, null)

    override fun writeString(context: Context, key: String, value: String) {
        sp(context).edit().putString(key, value).apply()
    }

    override fun readLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    override fun writeLong(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }

    override fun delete(context: Context, pathname: String) {
        sp(context).edit().remove(pathname).apply()
    }
}

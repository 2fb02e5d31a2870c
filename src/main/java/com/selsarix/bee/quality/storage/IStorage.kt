package com.selsarix.bee.quality.storage

import android.content.Context

interface IStorage {
    companion object {
        val spStorage: IStorage by lazy { SpStorage() }
        val fileStorage: IStorage by lazy { FileStorage() }
    }

    fun readString(context: Context, key: String): String?

    fun writeString(context: Context, key: String, value: String)

    fun readLong(context: Context, key: String): Long = readString(context, key)?.toLongOrNull() ?: 0L

    fun writeLong(context: Context, key: String, value: Long) {
        writeString(context, key, value.toString())
    }

    fun delete(context: Context, pathname: String)
}

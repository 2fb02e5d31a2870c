/*
 * Keeps one string in a single file under the app's private files directory and maps every read,
 * write and delete onto that same file. Reads give null when the file is missing or is a
 * directory. Every exception is printed and swallowed, so callers never see a failure. Long values
 * go through the IStorage default methods.
 */
package com.selsarix.bee.quality.storage

import android.content.Context
import java.io.File

class FileStorage : IStorage {
    companion object {
        const val FILE_PATH_NAME = "bee_config"
    }

    // The key is not used: every value is stored in the single config file.
    override fun readString(context: Context, key: String): String? {
        try {
            val file = File(context.filesDir, FILE_PATH_NAME)
            // A directory at this path counts as absent, so readText is never tried on it.
            if (!file.exists() || file.isDirectory) {
                return null
            }
            return file.readText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null;
    }

    override fun writeString(context: Context, key: String, value: String) {
        try {
            val file = File(context.filesDir, FILE_PATH_NAME)
            // The parent is filesDir, so mkdirs only runs if that directory is missing.
            createParentDirectory(file)
            file.writeText(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun readLong(context: Context, key: String): Long {
        return super.readLong(context, key)
    }

    override fun writeLong(context: Context, key: String, value: Long) {
        super.writeLong(context, key, value)
    }

    override fun delete(context: Context, pathname: String) {
        try {
            val file = File(context.filesDir, FILE_PATH_NAME)
            // The pathname argument plays no part; deleteRecursively also removes a directory left
            // at this path.
            file.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun createParentDirectory(file: File) {
        try {
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

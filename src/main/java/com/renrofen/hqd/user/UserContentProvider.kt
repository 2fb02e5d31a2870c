/*
 * Shares the user key-value store behind User.sp and User.edit with other components through a
 * content URI. Queries read every stored entry, while insert, update and delete write through
 * User.edit and commit at once. Writes of the anonym or id key also notify observers of
 * Common.USER_CONTENT. When Common.enableCacheFile is set, those writes also mirror the value into
 * NewtvId.txt under Common.mCacheFilePath, which delete removes again.
 */
package com.renrofen.hqd.user

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.renrofen.hqd.Common
import com.renrofen.hqd.HQDLog

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class UserContentProvider : ContentProvider() {
    var userMessages: ArrayList<UserMessage> = ArrayList()
    val MATCH_CODE = 1
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Runs at construction, before onCreate, so the single path "user" under Common.USER_AUTHORITY
     * maps to MATCH_CODE and any other URI gives NO_MATCH.
     */
    init {
        uriMatcher.addURI(Common.USER_AUTHORITY, "user", MATCH_CODE)
        HQDLog.d("content provider init success")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        HQDLog.d("into content provider query")
        val match = uriMatcher.match(uri)
        HQDLog.d("content provider match: $match")
        // A URI that does not match yields null, not an empty cursor.
        if(match == MATCH_CODE) {
            val cursor = MatrixCursor(arrayOf("userName", "msg"))
            val sp = User.sp.all
            val iterator = User.sp.all.iterator()
            // Each stored entry becomes one row, with its key in userName and its value in msg, so
            // a store with three keys gives three rows.
            while (iterator.hasNext()) {
                var next = iterator.next()
                cursor.addRow(arrayOf(next.key, next.value))
            }
            HQDLog.d("sp get : $sp")
            return cursor;
        }
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * The anonym key takes priority: if both special keys are present, only it is stored and the
     * id key is dropped.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if(values?.containsKey(Common.SP_ANONYM_KEY) == true) {
            HQDLog.d(StringBuilder("sp put string:[").append(Common.SP_ANONYM_KEY).append(',').append(values.get(Common.SP_ANONYM_KEY)).append(']').toString())
            User.edit.putString(Common.SP_ANONYM_KEY, values.get(Common.SP_ANONYM_KEY).toString())
            User.edit.commit()
            User.mContext.contentResolver.notifyChange(Uri.parse(Common.USER_CONTENT), null)
            if(Common.enableCacheFile) {
                writeToFile(values.get(Common.SP_ANONYM_KEY).toString())
            }
        } else if(values?.containsKey(Common.SP_ID_KEY) == true) {
            HQDLog.d(StringBuilder("sp put string:[").append(Common.SP_ID_KEY).append(',').append(values.get(Common.SP_ID_KEY)).append(']').toString())
            User.edit.putString(Common.SP_ID_KEY, values.get(Common.SP_ID_KEY).toString())
            User.edit.commit()
            User.mContext.contentResolver.notifyChange(Uri.parse(Common.USER_CONTENT), null)
            if(Common.enableCacheFile) {
                writeToFile(values.get(Common.SP_ID_KEY).toString())
            }
        } else if(values?.keySet() != null) {
            for(item in values.keySet()) {
                User.edit.putString(item, values.get(item).toString())
            }
            User.edit.commit()
        }
        // Returned for every call, even when values is null and nothing was written.
        return Uri.parse(Common.USER_CONTENT)
    }

    /**
     * Ignores the URI and selection: it always removes only the id key, notifies observers,
     * deletes the cache file and reports 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        HQDLog.d("sp clear string:[${Common.SP_ID_KEY}]")
        User.edit.remove(Common.SP_ID_KEY)
        User.edit.commit()
        User.mContext.contentResolver.notifyChange(Uri.parse(Common.USER_CONTENT), null)
        var tempFile = File(Common.mCacheFilePath + "/" + "NewtvId.txt")
        if(tempFile.exists()) {
            tempFile.delete()
            HQDLog.d("${Common.mCacheFilePath}/NewtvId.txt delete")
        }
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if(values?.keySet() != null) {
            // Each key is removed and then put again as a string in one editor before a single
            // commit, and no observers are notified.
            for(item in values.keySet()) {
                User.edit.remove(item)
                User.edit.putString(item, values.get(item).toString())
            }
            User.edit.commit()
        }
        return 0
    }

    /**
     * Overwrites NewtvId.txt with just the latest value, creating the directory and file first.
     * Failures are logged and swallowed, never thrown.
     */
    fun writeToFile(param: String) {
        try {
            if(Common.mCacheFilePath == null || Common.mCacheFilePath == "") {
                HQDLog.d("mCacheFilePath is null")
                return
            }
            var tempfile = File(Common.mCacheFilePath);
            if(tempfile?.exists() == false) {
                tempfile.mkdirs()
            }
            tempfile = File(Common.mCacheFilePath + "/" + "NewtvId.txt")
            if (!tempfile?.exists()!!) {
                tempfile.createNewFile()
            }

            BufferedWriter(FileWriter(tempfile)).run {
                write(param)
                close()
            }
            HQDLog.d("${Common.mCacheFilePath}/NewtvId.txt write msg: [${param}}]")
        } catch (e : Exception) {
            e.printStackTrace()
            HQDLog.e("${Common.mCacheFilePath}/NewtvId.txt write exception: ${e.message}")
        }
    }

}

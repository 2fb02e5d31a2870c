/*
 * Finds the newest image in the device's screenshots folder through MediaStore and hands back its
 * path only the first time that path is seen. The path is recorded under "last_shot_path" in the
 * default ISharedPersistence, so repeat calls on the same screenshot yield an empty string.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.ralvifen.cooui.cache.ISharedPersistence
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking

object ImageUtil {

    @SuppressLint("Range")
    fun loadLatestScreenshot(context: Context): String? {
        var imgPath = ""
        val latestScreenshotInfo: Pair<Long, String?>?

        val path: String = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera"
        var c_package_path_hash = path.lowercase(Locale.getDefault()).hashCode().toString()
        var s_package_path = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots"
        // Falls back to Pictures/Screenshots when DCIM/Screenshots is absent.
        if (!File(s_package_path).exists()) {
            s_package_path = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots"
        }
        // The lowercased folder path's hash is matched against bucket_id, so a different case in
        // the path gives a different key.
        val s_package_path_hash = s_package_path.lowercase(Locale.getDefault()).hashCode()

        val selection = "bucket_id = ?"
        val originalSelectionArgs = arrayOf(s_package_path_hash.toString())

        // 3. 定义查询投影
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_MODIFIED
        )
        val sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
        // Sorting by DATE_MODIFIED descending puts the newest screenshot in the first row.
        var cursor: Cursor? = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, originalSelectionArgs, sortOrder)
        // A null cursor ends the call with an empty string, without touching the stored path.
        if (null == cursor) return ""

        // 4. 遍历结果
        if (cursor.moveToFirst()) {
            val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED))
            latestScreenshotInfo = Pair(dateModified, cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)))
        } else {
            // 未找到符合条件的截图
            latestScreenshotInfo = null
        }

        // 5. 关闭 Cursor
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
        //防止重复添加
        if (latestScreenshotInfo != null && latestScreenshotInfo.second != null && latestScreenshotInfo.second!!.isNotEmpty()) {
            val shotPath = latestScreenshotInfo.second!!
            // runBlocking makes the caller wait for both the read and the write of the stored
            // path.
            runBlocking {
                val last = ISharedPersistence.Companion.default.getString("last_shot_path", "")
                // For example, a new path "A" is stored and returned, but a second call that still
                // finds "A" returns "".
                if (!TextUtils.equals(shotPath, last)) {
                    ISharedPersistence.Companion.default.putString("last_shot_path", shotPath)
                    imgPath = shotPath
                }
            }
        }
        // This is empty when no screenshot was found or it matched the stored path.
        return imgPath
    }
}

// Stand-in for AndroidFilePicker's FilePickerManager (me.rosuh.filepicker, not served): a picker
// screen can't be shown here, so forResult takes the files of the root folder that pass the
// filter (the first one with single choice) as the picked ones, and obtainData hands them over.
package me.rosuh.filepicker.config

import android.app.Activity
import android.os.Environment
import filepicker.model.FileItem2
import java.io.File

object FilePickerManager {
    private var result: MutableList<String> = mutableListOf()

    @JvmStatic
    fun from(activity: Activity) = FilePickerConfig()

    @JvmStatic
    fun obtainData(): MutableList<String> = result

    class FilePickerConfig {
        private var singleChoice = false
        private var rootPath = Environment.getExternalStorageDirectory().absolutePath
        private var fileFilter: AbstractFileFilter? = null

        fun enableSingleChoice() = apply { singleChoice = true }

        fun setCustomRootPath(path: String) = apply { rootPath = path }

        fun filter(filter: AbstractFileFilter) = apply { fileFilter = filter }

        fun forResult(requestCode: Int) {
            val items = ArrayList(
                (File(rootPath).listFiles() ?: emptyArray()).filter { it.isFile }.map {
                    FileItem2(it.name, it.absolutePath, false, null, false, it.isHidden)
                }
            )
            val picked = fileFilter?.doFilter(items) ?: items
            result = picked.map { it.filePath }.let { if (singleChoice) it.take(1) else it }.toMutableList()
        }
    }
}

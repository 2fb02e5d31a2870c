/*
 * Picker filter that keeps only files whose name ends in ".apk".
 */
package com.selsarix.agent.butler.activity

import filepicker.model.FileItem2
import me.rosuh.filepicker.config.AbstractFileFilter

class ApkFileFilter : AbstractFileFilter() {
    override fun doFilter(list: ArrayList<FileItem2>): ArrayList<FileItem2> {
        // Builds a new list in the input's order. The match is case-sensitive, so ".APK" is
        // excluded.
        return list.fold(arrayListOf()) { acc, fileItem ->
            if (fileItem.fileName.endsWith(".apk")) {
                acc.add(fileItem)
            }
            acc
        }
    }
}

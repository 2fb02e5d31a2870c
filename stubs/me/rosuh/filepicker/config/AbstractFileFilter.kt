// Stand-in for AndroidFilePicker's AbstractFileFilter (me.rosuh.filepicker, not served): chooses
// which of the listed files the picker shows.
package me.rosuh.filepicker.config

import filepicker.model.FileItem2

abstract class AbstractFileFilter {
    abstract fun doFilter(listData: ArrayList<FileItem2>): ArrayList<FileItem2>
}

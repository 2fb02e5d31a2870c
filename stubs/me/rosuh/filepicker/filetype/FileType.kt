// Stand-in for AndroidFilePicker's FileType (me.rosuh.filepicker, not served): the kind of a file.
package me.rosuh.filepicker.filetype

interface FileType

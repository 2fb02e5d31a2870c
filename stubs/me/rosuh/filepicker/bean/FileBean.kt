// Stand-in for AndroidFilePicker's FileBean (me.rosuh.filepicker, not served): a file or folder
// in the picker's list.
package me.rosuh.filepicker.bean

interface FileBean {
    var fileName: String
    var filePath: String
}

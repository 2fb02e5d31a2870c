/*
 * Holds one file picker entry as a FileBean with type, directory and hidden flags. Selection can
 * change only through setCheck, because the setter of isChecked is private.
 */
package filepicker.model

import me.rosuh.filepicker.bean.FileBean
import me.rosuh.filepicker.filetype.FileType

class FileItem2(
    override var fileName:String,
    override var filePath:String,
    isChecked:Boolean,     //是否选中
    var fileType : FileType? , //文件类型
    val isDir:Boolean,
    var isHide: Boolean
): FileBean {
    var isChecked:Boolean = isChecked
        private set

    fun setCheck(check:Boolean){
        this.isChecked=check
    }
}

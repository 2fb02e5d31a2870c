/*
 * Presents a directory name and path as a FileBean; assignments to fileName and filePath are
 * ignored.
 */
package filepicker.model

import me.rosuh.filepicker.bean.FileBean

class DirItem(
    val dirName:String,
    val dirPath:String
) : FileBean {
    override var fileName: String
        get()=dirName
        set(value) {}
    override var filePath: String
        get() =dirPath
        set(value) {}
}

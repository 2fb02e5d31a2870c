/*
 * Serializable holder for a file's type and URL, stored under a fixed serial name, whose toString
 * prints both fields.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selsarix.agent.butler.bean.RlsFileInfo")
data class FileInfo(
    var fileType: String? = null,
    var fileUrl: String? = null
) {
    override fun toString(): String {
        return "RlsFileInfo(fileType=$fileType, fileUrl=$fileUrl)"
    }
}

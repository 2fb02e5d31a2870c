/*
 * Serializable upload result holding an optional task id, url, mutable duration and rlsFileList.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class UploadResult(
    val taskId: String? = null,
    val url: String? = null,
    var duration: String? = null,
    val rlsFileList: List<RlsFileInfo>? = null,
) : Serializable {
}

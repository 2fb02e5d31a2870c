/*
 * Serializable state for one list entry: content Uri, "more" tile flag, upload flag, and picture
 * or file.
 */
package com.selsarix.agent.butler.input

import android.net.Uri
import java.io.Serializable

data class PicData(
    var path: Uri? = null,
    var isMore: Boolean = false,
    var isUpload: Boolean = false,
    var isPic: Boolean = true
) : Serializable

/*
 * Serializable value holding a file and two flags, testFile and download.
 */
package com.selsarix.player.plugin.sdk.task.data

import java.io.File
import java.io.Serializable

data class DownloadGetData(
    val testFile: Boolean,
    val file: File,
    val download: Boolean
) : Serializable

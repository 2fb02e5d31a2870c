/*
 * Serializable file type and file URL, both nullable and defaulting to null.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class RlsFileInfo(
    val fileType: String? = null,
    val fileUrl: String? = null
): Serializable

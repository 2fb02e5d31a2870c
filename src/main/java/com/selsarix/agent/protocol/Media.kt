/*
 * Describes one attachment, with a mutable url and a mutable progress that defaults to 1f.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class Media(
    var url: String = "",
    val localPath: String = "",
    val type: MediaType = MediaType.IMAGE,
    var progress: Float = 1f
) : Serializable

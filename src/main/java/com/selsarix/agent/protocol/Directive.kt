/*
 * Serializable pairing of a string payload with its header.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class Directive(
    val payload: String = "",
    val header: Header = Header()
) : Serializable

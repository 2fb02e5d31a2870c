/*
 * Serializable set of string identifiers, each defaulting to empty.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class Header(
    val name: String = "",
    val namespace: String = "",
    val messageId: String = "",
    val dialogRequestId: String = ""
): Serializable

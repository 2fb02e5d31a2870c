/*
 * Serializable record pairing a name and reply with an untyped payload.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class CustomBean(
    val name: String = "",
    val reply: String = "",
    val payload: Any = Any()
): Serializable

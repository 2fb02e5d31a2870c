/*
 * Serializable status with a STAUTS state, a uuid and an untyped extra payload.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class StatusBean(
    val status: STAUTS = STAUTS.IDLE,
    val uuid: String = "",
    val extra: Any = Any()
) : Serializable

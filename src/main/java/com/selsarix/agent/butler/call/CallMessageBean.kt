/*
 * Serializable chat message. isMine picks the faded text color in CallAdapter.
 */
package com.selsarix.agent.butler.call

import java.io.Serializable

data class CallMessageBean(
    val text: String = "",
    val isMine: Boolean = true,
    val uuid: String = ""
) : Serializable {

}

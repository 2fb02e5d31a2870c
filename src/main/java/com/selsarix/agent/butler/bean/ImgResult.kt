/*
 * Serializable result that pairs a message type string with its ResultData payload.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ImgResult(
    var msg_type: String? = null,
    var data: ResultData? = null,
) : Serializable

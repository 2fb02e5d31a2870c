/*
 * Serializable push message with a type, payload, selected position and creation time.
 */
package com.selsarix.agent.butler.push

import java.io.Serializable

data class PushMsg(
    var type: String = "",
    var data: Any? = null,
    var selectPosition: Int = 0,
    var timeStamp: Long = System.currentTimeMillis()
) : Serializable

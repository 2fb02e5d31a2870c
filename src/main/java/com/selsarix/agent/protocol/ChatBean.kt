/*
 * Serializable chat record passed to chatCallback; by default it is an INPUT entry with an empty
 * uuid and extra, and it is saved to history.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class  ChatBean(
    val type: TYPE = TYPE.INPUT,
    val uuid: String = "",
    val extra: String = "",
    val customBean: CustomBean? = null,

    val directive: Directive? = null,
    val pendingMediaPath: List<String>?=null,

    var isSaveHistory: Boolean = true,
) : Serializable {
    var inputBean: InputBean = InputBean()
}

/*
 * Serializable message pairing an action string with an untyped, non-null data payload.
 */
package com.selsarix.agent.butler.push.bean

import java.io.Serializable

data class PushDirectMessageBean(
    val action:String,
    val data:Any,
):Serializable{

}

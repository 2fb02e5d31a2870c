/*
 * Serializable holder pairing a content string and a type string with an optional AigcTaskResult
 * of any type.
 */
package com.selsarix.agent.butler.activity.userdata

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import java.io.Serializable

data class ResultBean(
    val content: String = "",
    var type:String = "",
    var task:AigcTaskResult<*>? = null,
):Serializable

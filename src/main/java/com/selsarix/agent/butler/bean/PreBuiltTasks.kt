/*
 * Immutable, serializable task record: all five fields are nullable and default to null, so any of
 * them may be left out.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.butler.chat.aiability.bean.v2.Img
import java.io.Serializable

data class PreBuiltTasks(
    val img: Img? = null,
    val theme: String? = null,
    val createTime: String? = null,
    val title: String? = null,
    val taskId: String? = null
) : Serializable

/*
 * Identifies a task by its id and content generation type, both nullable and defaulting to null.
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import java.io.Serializable

data class QueryData(
    val contentGenerationType: String? = null,
    val taskId: String? = null
) : Serializable

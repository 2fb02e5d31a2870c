/*
 * Holds one task reply: its id, numeric status, message, prompts, ratio and a resList of results,
 * with every field nullable and defaulting to null.
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import java.io.Serializable

data class GetPicture2ResponseBody(
    val contentGenerationType: String? = null,
    val imgPrompt: String? = null,
    val mediaRatio: String? = null,
    val resList: List<Res>? = null,
    val taskId: String? = null,
    val taskMsg: String? = null,
    val taskStatus: Int? = null,
    val textPrompt: String? = null
) : Serializable

/*
 * Serializable holder for a parsed question-answer reply, every field null by default.
 */
package com.selsarix.agent.butler.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuestionAnswersParseBean(
    val error: String? = null,
    val imgUrl: String? = null,
    val action: String? = null,
    val id: String? = null,
    val extendInfo: String? = null,
    @SerializedName("data")
    val answerList: List<Data>? = null,
) : Serializable

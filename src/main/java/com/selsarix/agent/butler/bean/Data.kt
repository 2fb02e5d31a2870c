/*
 * Serializable data class of nullable fields, each defaulting to null, for an answer and its
 * solution, key points, video and related metadata.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class Data(
    val answer: String? = null,
    val ccQuestionDetail: Any? = null,
    val confidence: Int? = null,
    val content: String? = null,
    val course: String? = null,
    val keyPoint: List<KeyPoint>? = null,
    val mixAnswer: Int? = null,
    val qid: String? = null,
    val solution: String? = null,
    val styleType: String? = null,
    val video: Video? = null
) : Serializable

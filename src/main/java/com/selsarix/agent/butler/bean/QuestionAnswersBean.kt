/*
 * Serializable holder for an optional parsed bean and an optional JSON string, both null by
 * default.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class QuestionAnswersBean(
    val parseBean: QuestionAnswersParseBean? = null,
    val originJson: String? = null
) : Serializable

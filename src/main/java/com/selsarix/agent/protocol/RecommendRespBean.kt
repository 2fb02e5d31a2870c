/*
 * Serializable recommendation text with a related list, both defaulting to empty.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class RecommendRespBean (
    val recommendation: String = "",
    val related_recommendation: List<String> = emptyList()
): Serializable

/*
 * Holds one serializable recommendation payload; every field has a default, so it can be built
 * with no arguments.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

/**
 * The nullable extraInfo defaults to null, while the lists default to empty.
 */
data class RecommendResNewpBean(
    val isDisplay: Boolean = false,
    val displayTexts: List<String> = emptyList(),
    val queryTexts: List<String> = emptyList(),
    val type: String = "",
    val positiveReplys: List<String> = emptyList(),
    val negativeReplys: List<String> = emptyList(),
    val extraInfo: String? = null
) : Serializable

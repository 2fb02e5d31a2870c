/*
 * Holds a score, the historical best score and the gap between them, with unit and description
 * text.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * Every field defaults to null.
 */
data class ScoreResult(
    /**
     * 与历史最高分差距
     */
    var difference: Double? = null,
    /**
     * 历史最高分
     */
    var preScore: Double? = null,
    /**
     * 本次分数
     */
    var score: Double? = null,
    /**
     * 文字描述
     */
    var scoreDescription: String? = null,
    /**
     * 计分单位
     */
    var scoreUnit: String? = null
) : Serializable

/*
 * Innermost serializable report record, reached through ResultDataValue then ResultDataX; every
 * property is mutable, nullable and null by default.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ResultDataY(
    var analyseType: String? = null,
    var reportType: String? = null,
    var reportDescription: String? = null,
    var reportId: String? = null,
    var scoreResult: ScoreResult? = null,
    var commonResult: CommonResult? = null,
    var analyseResult: List<AnalyseResult>? = null,
    var description: String? = null,
): Serializable

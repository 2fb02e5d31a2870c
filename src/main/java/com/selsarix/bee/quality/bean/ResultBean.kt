package com.selsarix.bee.quality.bean

import java.io.Serializable

/**
 * type: 1 单条诊断, 0 全量诊断; result: 1 成功, 0 失败
 */
data class ResultBean(
    val type: Int,
    val result: Int,
    val time: String,
    val diagnosisId: String,
    val errDetails: MutableList<ErrDetail>
) : Serializable

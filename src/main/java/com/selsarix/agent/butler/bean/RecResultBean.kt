/*
 * Serializable recommendation result holding content items, triggers and a source tag; count and
 * id default to -1.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class RecResultBean(
    var content: List<RecStreamBean>? = null,
    var count: Int = -1,
    var id: Int = -1,
    var title: String? = null,
    var triggers: List<TriggerBean>? = null,
    var source: String? = null,  //表示数据来源
) : java.io.Serializable

/*
 * Immutable serializable holder of parameter strings and source entries, plus an "end" status
 * constant.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class MetaData(val params: List<String>, val source_info: List<OriginSourceInfo>) :
    Serializable {
    companion object {
        val META_STATUS_END = "end"
    }
}

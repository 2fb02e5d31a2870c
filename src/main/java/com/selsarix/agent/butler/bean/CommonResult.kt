/*
 * Serializable pair of nullable string lists named common and detail.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class CommonResult(
    var common: List<String>? = null,
    var detail: List<String>? = null
) : Serializable

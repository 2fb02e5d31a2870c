/*
 * Serializable, mutable analysis result: colour in two forms, label, resolution and type.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class AnalyseResult(
    var color: String? = null,
    var hexColor: String? = null,
    var label: String? = null,
    var resolution: String? = null,
    var type: String? = null
) : Serializable

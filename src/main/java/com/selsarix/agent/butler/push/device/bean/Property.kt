/*
 * Describes one property, nesting an optional Range and an optional list of string values.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class Property (
        val key: String?,
        val name: String?,
        val range: Range?,
        val value_type: String?,
        val values: List<String>?
):Serializable

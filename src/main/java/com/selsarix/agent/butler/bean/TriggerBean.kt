/*
 * Pairs an integer, default 0, with a nullable rule string.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class TriggerBean(
        var data: Int = 0,
        var rule: String? = null
): Serializable

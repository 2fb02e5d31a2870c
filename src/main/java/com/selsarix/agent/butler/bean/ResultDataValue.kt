/*
 * Serializable wrapper pairing an optional message with a nested ResultDataX payload.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ResultDataValue(
    var message: String? = null,
    var data: ResultDataX? = null,
): Serializable

/*
 * Serializable, mutable record of an item's flat position, row and column indices, and grid-edge
 * flags.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class WidgetExtra(
    var position: Int = 0,
    var rowIndex: Int = 0,
    var colIndex: Int = 0,
    var firstRow: Boolean = false,
    var lastRow: Boolean = false,
    var firstCol: Boolean = false,
    var lastCol: Boolean = false
) : Serializable

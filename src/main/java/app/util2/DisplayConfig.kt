/*
 * Holds two injectable callbacks, a performance check and an integer mapping. Before init is
 * called, these fall back to false and to the identity mapping.
 */
package app.util2

import android.content.Context
import android.view.Display

object DisplayConfig {
    var display: Display? = null
    var div:  ((Int) -> Int)? = null
    var highPerformance:  (() -> Boolean)? = null

    fun init(c: Context, isHighPerformance: () -> Boolean, d: (Int) -> Int) {
        this.highPerformance = isHighPerformance
        this.div = d
    }


    fun isHighPerformance(): Boolean {
        return highPerformance?.invoke() ?: false
    }

    /**
     * Example: before init, Div(10) returns 10.
     */
    fun Div(i: Int): Int {
        return div?.invoke(i) ?: i
    }
}

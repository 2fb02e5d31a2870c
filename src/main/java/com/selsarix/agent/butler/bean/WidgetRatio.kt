/*
 * Serializable width:height proportion, defaulting to 16:9, with shared presets and a parser for
 * text like "4:3".
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class WidgetRatio (
    val width: Int = 16,   // 比例 宽
    val height: Int = 9    // 比例 高
): Serializable {
    companion object {
        val RATIO_1_1 = WidgetRatio(1, 1)
        val RATIO_2_1 = WidgetRatio(2, 1)
        val RATIO_2_3 = WidgetRatio(2, 3)
        val RATIO_3_2 = WidgetRatio(3, 2)
        val RATIO_4_3 = WidgetRatio(4, 3)
        val RATIO_16_9 = WidgetRatio(16, 9)

        fun getDefault(): WidgetRatio {
            return WidgetRatio(16, 9)
        }

        fun getRatio(ratio: String?): WidgetRatio {
            // Only the first two colon-separated parts are read, so "4:3:1" yields 4:3.
            var w: Int = ratio?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0
            var h: Int = ratio?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0
            // Null, non-numeric, zero or negative parts fall back to a new 16:9 instance, e.g.
            // "0:5" or "abc".
            return if (w > 0 && h > 0) {
                WidgetRatio(w, h)
            } else {
                getDefault()
            }
        }
    }
}

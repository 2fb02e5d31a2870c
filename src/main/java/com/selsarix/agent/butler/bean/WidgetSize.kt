/*
 * Maps a size code from 1 to 7 onto one of seven singleton widget sizes, each with a list position
 * (index) and a span; any other code falls back to Size105.
 */
package com.selsarix.agent.butler.bean

sealed class WidgetSize(val index: Int, val size: Int) {
    companion object {
        /**
         * Matches on the size code, so getBySize(5) gives Size84, while 0 or 8 give Size105
         * through getDefault.
         */
        fun getBySize(size: Int): WidgetSize {
            return when (size) {
                Size420.size -> Size420
                Size210.size -> Size210
                Size140.size -> Size140
                Size105.size -> Size105
                Size84.size -> Size84
                Size70.size -> Size70
                Size60.size -> Size60
                else -> getDefault()
            }
        }

        fun getDefault(): Size105 {
            return Size105
        }
    }

    /**
     * Each span is 420 divided by the size code, e.g. Size84 has size 5 and 420 / 5 = 84. No else
     * branch is needed because the class is sealed.
     */
    fun getSpanSize(): Int {
        return when (this) {
            Size420 -> 420
            Size210 -> 210
            Size140 -> 140
            Size105 -> 105
            Size84 -> 84
            Size70 -> 70
            Size60 -> 60
        }
    }

    override fun toString(): String {
        return "WidgetSize(index=$index, size=$size)"
    }

    object Size420 : WidgetSize(0, 1)
    object Size210 : WidgetSize(1, 2)
    object Size140 : WidgetSize(2, 3)
    object Size105 : WidgetSize(3, 4)
    object Size84 : WidgetSize(4, 5)
    object Size70 : WidgetSize(5, 6)
    object Size60 : WidgetSize(6, 7)
}

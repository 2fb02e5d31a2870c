/*
 * Maps any integer onto slots 0 until size, builds wrapped runs of consecutive slots, and tests
 * whether a slot lies inside such a run.
 */
package app.animation2

import kotlin.ranges.until

/** Index arithmetic on a ring of [size] slots. */
class RingIndex(val size: Int) {
    /**
     * With size 10, 13 gives 3 and -3 gives 7.
     */
    fun getPosition(target: Int): Int = (target % size).let { if (it < 0) null else it } ?: (target % size + size)

    fun sublist(from: Int, length: Int): List<Int> = (0 until length).map {
        getPosition(from + it)
    }

    fun isTargetAhead(
        from: Int,
        target: Int,
        length: Int,
    ) = getPosition(from + length)
        .let { backIndex ->
            if (from < backIndex) from <= target && target <= backIndex
            else (from <= target && target <= size) || (target in 0..backIndex)
        }
}

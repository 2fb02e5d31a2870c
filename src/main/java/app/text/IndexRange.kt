/*
 * Holds an index with start and end positions; it prints as {index, start, end}.
 */
package app.text

data class IndexRange(val index: Int, val start: Int, val end: Int) {
    override fun toString(): String = "{$index, $start, $end}"
}

/*
 * Holds four integer edge insets; isZero is true only when all four are zero.
 */
package drawing.insets

data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    val isZero get() = left == 0 && top == 0 && right == 0 && bottom == 0
}

/*
 * Holds a width and height pair whose text form reads like 1280x720.
 */
package app.dimensions

data class Dimensions(val w: Int, val h: Int) {
    override fun toString(): String = "${w}x${h}"
}

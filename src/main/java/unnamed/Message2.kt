/*
 * Immutable wrapper around a single message string, which defaults to empty.
 */
package unnamed

data class Message2(
        val message: String = ""
) {
    override fun toString(): String = "Message(message=$message)"
}

/*
 * Immutable snapshot that pairs a load state with queued messages, idle and empty by default.
 */
package unnamed

data class Event2(
        val state: LoadState = LoadState.Idle,
        val messageQueue: List<Message2> = ArrayList()
) {
    override fun toString(): String = "Event(state=$state, messageQueue=$messageQueue)"
}

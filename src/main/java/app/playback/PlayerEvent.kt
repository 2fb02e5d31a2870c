/*
 * Closed set of player events: buffering start and end, video render start, loop replay, and an
 * unknown fallback.
 */
package app.playback

sealed class PlayerEvent(private val name: String) {

    override fun toString(): String = name

    object BufferStartEvent : PlayerEvent("BufferStart")

    object BufferEndEvent : PlayerEvent("BufferEnd")

    object VideoRenderStartEvent : PlayerEvent("VideoRenderStart")

    object LoopCompleteReplayEvent : PlayerEvent("LoopCompleteReplay")

    object UnknownEvent : PlayerEvent("Unknown")

}

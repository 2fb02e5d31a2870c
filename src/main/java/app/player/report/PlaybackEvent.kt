/*
 * A fixed set of playback start kinds whose toString gives the short name that PlayerReporter
 * sends as start_type.
 */
package app.player.report

sealed class PlaybackEvent(private val name: String) {
    object StartEvent : PlaybackEvent("start")
    object ReplayEvent : PlaybackEvent("replay")
    object LoopPlayEvent : PlaybackEvent("loopPlay")
    object RenderEvent: PlaybackEvent("render")
    override fun toString(): String {
        return name
    }
}

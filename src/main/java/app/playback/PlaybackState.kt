/*
 * Lists the states of a media player as singleton objects of a sealed class. Each state prints its
 * own name, and a when over PlaybackState can be exhaustive.
 */
package app.playback

sealed class PlaybackState(
        private val label: String
) {
    /**
     * Returns the constructor label; for example, Paused prints "Paused".
     */
    override fun toString(): String {
        return label
    }

    object Idle             : PlaybackState("Idle")
    object Initialized      : PlaybackState("Initialized")
    object Preparing        : PlaybackState("Preparing")
    object Prepared         : PlaybackState("Prepared")
    object Started          : PlaybackState("Started")
    object Paused           : PlaybackState("Paused")
    object Stopped          : PlaybackState("Stopped")
    object Completed        : PlaybackState("Completed")
    object Error            : PlaybackState("Error")
    object End              : PlaybackState("End")
}

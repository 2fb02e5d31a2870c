/*
 * Closed set of six playback speeds from 0.5 to 2.0, each carrying its Float rate, which toString
 * returns as text, for example "1.25".
 */
package app.playback

sealed class PlaybackSpeed(val speed: Float) {

    override fun toString(): String = speed.toString()

    object PlaybackSpeedHalf : PlaybackSpeed(0.5f)

    object PlaybackSpeedThreeQuarter : PlaybackSpeed(0.75f)

    object PlaybackSpeedNormal : PlaybackSpeed(1.0f)

    object PlaybackSpeedOneAndQuarter : PlaybackSpeed(1.25f)

    object PlaybackSpeedOneAndHalf : PlaybackSpeed(1.5f)

    object PlaybackSpeedDouble : PlaybackSpeed(2.0f)

}

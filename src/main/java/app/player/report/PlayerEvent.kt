/*
 * Describes one playback for reporting; PlayerReporter flattens its fields into log parameters,
 * and videoDuration, in milliseconds, feeds stay_duration.
 */
package app.player.report

import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource

class PlayerEvent(
    val type: PlaybackEvent,
    val source: DataSource,
    val playerCore: PlayerType,
    val realPlayerCore: PlayerType,
    val renderType: RenderViewType?,
    var videoDuration: Long? = 0
)

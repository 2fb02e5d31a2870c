/*
 * Tracks playback statistics across consecutive plays and forwards notable timings to
 * PlayerReporter. currentStats measures the active play, previousStats holds the earlier plays
 * folded together, and session describes the active play. Each callback is delegated to
 * currentStats, and its result is reported when positive. play() closes out the current stats,
 * merges them into previousStats, then opens a fresh session and PlaybackStats. The getters
 * combine current and previous values through mergeDurations and mergeCounts.
 */
package app.player.report

import app.playback.PlayerError
import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource
import com.selsarix.player.sdk.media.apm.IPlayerApmExtListener

class PlayerApmRecorder : IPlayerApmExtListener {
    var previousStats: PlaybackStats? = null
    var currentStats: PlaybackStats? = null
    var session: PlayerEvent? = null
    /**
     * Counts play() calls so far; it is the divisor for per-play averages and the weight when
     * merging.
     */
    var playCount: Int = 0

    /**
     * Each interval is reported only when its lapse is positive, but the value logged comes from
     * the recorder's merged getters rather than the lapse itself.
     */
    fun reportDurations(time: Triple<Long, Long, Long>) {
        if (time.first > 0) {
            PlayerReporter.logPlayerBufferTime(this.session, this.getPlayBufferedTime())
        }
        if (time.second > 0) {
            PlayerReporter.logPlayerPausedTime(this.session, this.getPlayPausedTime())
        }
        if (time.third > 0) {
            PlayerReporter.logPlayerPlayedTime(this.session, this.getPlayPlayedTime(), this.getPlayBufferCount(), this.getPlayErrorCount())
        }
    }

    /**
     * With percent, the combined value is averaged over playCount: current 400 and previous 800
     * with playCount 3 give 400. The result is 0 before any play. Otherwise, total sums both
     * values and non-total returns current alone, with missing values counted as 0.
     */
    fun mergeDurations(percent: Boolean, total: Boolean, current: Long?, previous: Long?): Long {
        var result: Long
        if (percent) {
            result = (current?:0) + (previous?:0)
            val count = this.playCount
            if (count > 0) {
                result = result / count
            } else {
                result = 0
            }
        } else {
            result = current?:0
            if (total) {
                result = (current?:0) + (previous?:0)
            }
        }
        return result
    }

    /**
     * Previous counts are added only when total is requested and earlier plays exist.
     */
    fun mergeCounts(total: Boolean, current: Int?, previous: Int?): Int {
        return if (total && this.previousStats != null) (current?:0) + (previous?:0) else current?:0
    }

    override fun getPlayBufferCount(total: Boolean): Int {
        return this.mergeCounts(total, this.currentStats?.getPlayBufferCount(total), this.previousStats?.getPlayBufferCount())
    }

    override fun getPlayBufferedTime(percent: Boolean, total: Boolean): Long {
        return this.mergeDurations(percent, total, this.currentStats?.getPlayBufferedTime(), this.previousStats?.getPlayBufferedTime())
    }

    override fun getPlayErrorCount(total: Boolean): Int {
        return this.mergeCounts(total, this.currentStats?.getPlayErrorCount(total), this.previousStats?.getPlayErrorCount())
    }

    override fun getPlayPausedTime(percent: Boolean, total: Boolean): Long {
        return this.mergeDurations(percent, total, this.currentStats?.getPlayPausedTime(), this.previousStats?.getPlayPausedTime())
    }

    override fun getPlayPlayCount(total: Boolean): Int {
        return if (total) this.playCount else 1
    }

    override fun getPlayPlayedTime(percent: Boolean, total: Boolean): Long {
        return this.mergeDurations(percent, total, this.currentStats?.getPlayPlayedTime(), this.previousStats?.getPlayPlayedTime())
    }

    override fun getPlayPreparedTime(percent: Boolean, fromAction: Boolean): Long {
        // total is fixed to false, so without percent only the current play's latency is returned.
        return this.mergeDurations(percent, false, this.currentStats?.getPlayPreparedTime(fromAction = fromAction), this.previousStats?.getPlayPreparedTime(fromAction = fromAction))
    }

    override fun getPlayRenderTime(percent: Boolean, fromAction: Boolean): Long {
        return this.mergeDurations(percent, false, this.currentStats?.getPlayRenderTime(fromAction = fromAction), this.previousStats?.getPlayRenderTime(fromAction = fromAction))
    }

    override fun getPlaySource(): DataSource? {
        return this.session?.source
    }

    override fun onBufferEnd(): Long? {
        val time = this.currentStats?.onBufferEnd()
        if (time != null && time > 0) {
            PlayerReporter.logPlayerBufferTime(this.session, time)
        }
        return time
    }

    override fun onBufferStart() {
        this.currentStats?.onBufferStart()
    }

    override fun onPlayComplete(): Triple<Long, Long, Long>? {
        val time = this.currentStats?.onPlayComplete()
        if (time != null) {
            this.reportDurations(time)
        }
        return time
    }

    override fun onPlayError(error: PlayerError?): Triple<Long, Long, Long>? {
        PlayerReporter.logPlayerPlayError(this.session, error)
        val time = this.currentStats?.onPlayError(error)
        if (time != null) {
            this.reportDurations(time)
        }
        return time
    }

    override fun onPlayPaused() {
        this.currentStats?.onPlayPaused()
    }

    override fun onPlayPrepared(duration: Long): Pair<Long, Long>? {
        if (this.session != null) {
            this.session!!.videoDuration = duration
        }
        val time = this.currentStats?.onPlayPrepared(duration)
        if (time != null) {
            // Success is logged only when both latencies are positive, which means both play() and
            // startToPlay() stamped the stats before preparation.
            if (time.first > 0 && time.second > 0) {
                PlayerReporter.logPlayerPlaySuccess(this.session, time.first?:0, time.second?:0)
            }
        }
        return time
    }

    override fun onPlayStart(): Long? {
        val time = this.currentStats?.onPlayStart()
        if (time != null && time > 0) {
            PlayerReporter.logPlayerPausedTime(this.session, time)
        }
        return time
    }

    override fun onPlayStop(): Triple<Long, Long, Long>? {
        val time = this.currentStats?.onPlayStop()
        if (time != null) {
            this.reportDurations(time)
        }
        return time
    }

    override fun onPlayVideoRender(): Pair<Long, Long>? {
        val time = this.currentStats?.onPlayVideoRender()
        if (time != null) {
            if (time.first > 0 && time.second > 0) {
                PlayerReporter.logPlayerRenderTime(this.session, time.first?:0, time.second?:0)
            }
        }
        return time
    }

    override fun play(type: PlaybackEvent, source: DataSource, playerCore: PlayerType, realPlayerCore: PlayerType, renderType: RenderViewType?) {
        // Stopping first flushes and reports the finished play before its stats are folded in. On
        // the third play() playCount is 2, so the merge gives current/2 + previous/2. On the
        // second play(), previousStats becomes a plain copy.
        if (this.currentStats != null) {
            this.onPlayStop()
            if (this.previousStats != null && this.playCount > 1) {
                this.previousStats = PlaybackStats(
                    this.currentStats!!,
                    this.previousStats!!,
                    this.playCount
                )
            } else {
                this.previousStats = PlaybackStats(
                    this.currentStats!!
                )
            }
        }
        this.session = PlayerEvent(type, source, playerCore, realPlayerCore, renderType)
        // The counter is raised here, so at the next play() it already includes the play being
        // merged.
        this.playCount++
        this.currentStats = PlaybackStats()
        this.currentStats!!.play(type, source, playerCore, realPlayerCore, renderType)
        PlayerReporter.logPlayerPlayStart(this.session)
    }

    override fun startToPlay() {
        // startToPlay is ignored until play() has opened a session.
        if (this.session != null) {
            this.currentStats?.startToPlay()
        }
    }
}

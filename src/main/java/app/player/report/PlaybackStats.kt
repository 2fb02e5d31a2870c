/*
 * Measures one playback's timings from SystemClock.uptimeMillis stamps, where a stamp of 0 means
 * the event has not happened yet. Event callbacks set start stamps or close intervals into last
 * and total durations. Stop, complete and error all run flushDurations, which closes any open
 * buffer or pause interval and computes played time. The getters return the stored values, and the
 * two extra constructors either copy one instance or merge two into an aggregate.
 */
package app.player.report

import android.os.SystemClock
import app.playback.PlayerError
import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource
import com.selsarix.player.sdk.media.apm.IPlayerApmExtListener

class PlaybackStats : IPlayerApmExtListener {
    /**
     * Start stamps stay zero until their callback sets them; the interval-closing methods clear
     * the ones they close.
     */
    var playAt: Long = 0L
    var startToPlayAt: Long = 0L
    var preparedAt: Long = 0L
    var bufferStartAt: Long = 0L
    var pauseStartAt: Long = 0L

    /**
     * Durations are in milliseconds. The copy and merge constructors carry the totals, averages
     * and counts, but not the start stamps or the last buffer and pause values.
     */
    var playedTime: Long = 0L
    var pausedTimeTotal: Long = 0L
    var preparedTime: Long = 0L
    var renderTime: Long = 0L
    var bufferedTimeTotal: Long = 0L
    var bufferedTimeLast: Long = 0L
    var pausedTimeLast: Long = 0L

    var renderTimeFromAction: Long = 0L
    var preparedTimeFromAction: Long = 0L
    var errorCount: Int = 0
    var bufferCount: Int = 0

    constructor() {}

    /**
     * Copies the accumulated totals, latencies and counts, so the copy has zero start stamps and
     * zero last buffer and pause durations.
     */
    constructor(data: PlaybackStats) : this() {
        this.playedTime = data.playedTime
        this.pausedTimeTotal = data.pausedTimeTotal
        this.preparedTime = data.preparedTime
        this.renderTime = data.renderTime
        this.bufferedTimeTotal = data.bufferedTimeTotal
        this.errorCount = data.errorCount
        this.bufferCount = data.bufferCount
        this.preparedTimeFromAction = data.preparedTimeFromAction
        this.renderTimeFromAction = data.renderTimeFromAction
    }

    /**
     * Durations and counts are summed, while the prepared and render latencies are combined
     * through weightedAverage using count.
     */
    constructor(data: PlaybackStats, last: PlaybackStats, count: Int) : this() {
        this.preparedTime = weightedAverage(data.preparedTime, last.preparedTime, count)
        this.renderTime = weightedAverage(data.renderTime, last.renderTime, count)
        this.playedTime = data.playedTime + last.playedTime
        this.pausedTimeTotal = data.pausedTimeTotal + last.pausedTimeTotal
        this.bufferedTimeTotal = data.bufferedTimeTotal + last.bufferedTimeTotal

        this.preparedTimeFromAction = weightedAverage(data.preparedTimeFromAction, last.preparedTimeFromAction, count)
        this.renderTimeFromAction = weightedAverage(data.renderTimeFromAction, last.renderTimeFromAction, count)
        this.errorCount = data.errorCount + last.errorCount
        this.bufferCount = data.bufferCount + last.bufferCount
    }

    /**
     * Returns (buffered, paused, played) lapses in ms. Played time needs a prepare stamp and a
     * positive preparedTime, which means startToPlay ran before onPlayPrepared. It is now minus
     * preparedAt minus all paused time: prepared at 10 000 and flushed at 70 000 with 5 000 paused
     * gives 55 000. playedTime is overwritten, not added.
     */
    fun flushDurations(): Triple<Long, Long, Long> {
        var bufferedLapse = 0L
        if (this.bufferStartAt > 0) {
            bufferedLapse = SystemClock.uptimeMillis() - this.bufferStartAt
            this.bufferedTimeLast = bufferedLapse
            this.bufferedTimeTotal += this.bufferedTimeLast
        }
        this.bufferStartAt = 0
        var pausedLapse = 0L
        if (this.pauseStartAt > 0) {
            pausedLapse = SystemClock.uptimeMillis() - this.pauseStartAt
            this.pausedTimeLast = pausedLapse
            this.pausedTimeTotal += this.pausedTimeLast
        }
        this.pauseStartAt = 0
        var playedLapse = 0L
        if (this.preparedAt > 0 && this.preparedTime > 0) {
            playedLapse = SystemClock.uptimeMillis() - this.preparedAt - this.pausedTimeTotal
            this.playedTime = playedLapse
        }
        this.preparedAt = 0

        val time = Triple(bufferedLapse, pausedLapse, playedLapse)
        // playAt survives a flush that measured nothing, so the action stamp stays available for a
        // later prepare or render.
        if (this.startToPlayAt > 0 || time.first > 0 || time.second > 0 || time.third > 0) {
            this.playAt = 0
        }
        this.startToPlayAt = 0

        return time
    }

    /**
     * The count getters ignore their flag. Only the buffered, paused, prepared and render getters
     * switch between two stored values, and none of them use percent.
     */
    override fun getPlayBufferCount(total: Boolean): Int {
        return this.bufferCount
    }

    override fun getPlayBufferedTime(percent: Boolean, total: Boolean): Long {
        return (if (total) this.bufferedTimeTotal else bufferedTimeLast)
    }

    override fun getPlayErrorCount(total: Boolean): Int {
        return this.errorCount
    }

    override fun getPlayPausedTime(percent: Boolean, total: Boolean): Long {
        return (if (total) this.pausedTimeTotal else this.pausedTimeLast)
    }

    /**
     * Each instance stands for a single playback.
     */
    override fun getPlayPlayCount(total: Boolean): Int {
        return 1
    }

    override fun getPlayPlayedTime(percent: Boolean, total: Boolean): Long {
        return this.playedTime
    }

    override fun getPlayPreparedTime(percent: Boolean, fromAction: Boolean): Long {
        return (if (fromAction) this.preparedTimeFromAction else preparedTime)
    }

    override fun getPlayRenderTime(percent: Boolean, fromAction: Boolean): Long {
        return (if (fromAction) this.renderTimeFromAction else this.renderTime)
    }

    override fun getPlaySource(): DataSource? {
        return null
    }

    override fun onBufferEnd(): Long {
        var bufferedLapse = 0L
        if (this.bufferStartAt > 0) {
            bufferedLapse = SystemClock.uptimeMillis() - this.bufferStartAt
            this.bufferedTimeLast = bufferedLapse
            this.bufferedTimeTotal += this.bufferedTimeLast
        }
        this.bufferStartAt = 0

        return bufferedLapse
    }

    override fun onBufferStart() {
        this.bufferStartAt = SystemClock.uptimeMillis()
        this.bufferCount++
    }

    override fun onPlayComplete(): Triple<Long, Long, Long> {
        return flushDurations()
    }

    override fun onPlayError(
        error: PlayerError?
    ): Triple<Long, Long, Long> {
        this.errorCount++
        return flushDurations()
    }

    override fun onPlayPaused() {
        this.pauseStartAt = SystemClock.uptimeMillis()
    }

    override fun onPlayPrepared(duration: Long): Pair<Long, Long> {
        this.preparedAt = SystemClock.uptimeMillis()
        // Both latencies are 0 when their start stamp is missing, and the recorder treats a 0 as
        // nothing to report.
        this.preparedTime = if (this.startToPlayAt > 0) SystemClock.uptimeMillis() - this.startToPlayAt else 0
        this.preparedTimeFromAction = if (this.playAt > 0) SystemClock.uptimeMillis() - this.playAt else 0
        return Pair(preparedTime, preparedTimeFromAction)
    }

    /**
     * Resuming closes an open pause interval and returns its length, or 0 when no pause was
     * recorded.
     */
    override fun onPlayStart(): Long {
        var pausedLapse = 0L
        if (this.pauseStartAt > 0) {
            pausedLapse = SystemClock.uptimeMillis() - this.pauseStartAt
            this.pausedTimeLast = pausedLapse
            this.pausedTimeTotal += this.pausedTimeLast
        }
        this.pauseStartAt = 0

        return pausedLapse
    }

    override fun onPlayStop(): Triple<Long, Long, Long> {
        return flushDurations()
    }

    override fun onPlayVideoRender(): Pair<Long, Long> {
        this.renderTime = if (this.startToPlayAt > 0) SystemClock.uptimeMillis() - this.startToPlayAt else 0
        this.renderTimeFromAction = if (this.playAt > 0) SystemClock.uptimeMillis() - this.playAt else 0
        return Pair(renderTime, renderTimeFromAction)
    }

    override fun play(
        type: PlaybackEvent,
        source: DataSource,
        playerCore: PlayerType,
        realPlayerCore: PlayerType,
        renderType: RenderViewType?
    ) {
        this.playAt = SystemClock.uptimeMillis()
    }

    override fun startToPlay() {
        this.startToPlayAt = SystemClock.uptimeMillis()
    }

    companion object {
        /**
         * Computes first/count + last*(count-1)/count with integer division. For example, first
         * 300, last 600 and count 3 give 100 + 400 = 500. A count of 0 or less returns first
         * unchanged.
         */
        private fun weightedAverage(first: Long, last: Long, count: Int): Long {
            var result: Long = first
            if (count > 0) {
                result = (first / count + last * (count - 1) / count)
            }
            return result
        }
    }
}

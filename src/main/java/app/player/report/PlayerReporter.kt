/*
 * Sends player analytics logs through PlayerMediaApi.submitLog. Each public method takes a
 * PlayerEvent that may be null and does nothing when it is null. Otherwise buildParams turns the
 * event into a fresh map of shared fields, and the method adds its own measurements and submits
 * the map under its own log code. The object keeps no state between calls, so the methods can be
 * called in any order.
 */
package app.player.report

import app.playback.PlayerError
import player.PlayerMediaApi

object PlayerReporter {
    /**
     * Builds a new mutable map on each call, so callers can add keys without affecting other
     * reports; a null data string or render type becomes an empty string.
     */
    private fun buildParams(playerEvent: PlayerEvent): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["video_id"] = playerEvent.source.getDataString() ?: ""
        map["video_type"] = playerEvent.source.getDataType()
        map["player_core"] = playerEvent.playerCore.toString()
        map["load_type"] = playerEvent.realPlayerCore.toString()
        map["ui_type"] = playerEvent.renderType?.toString() ?: ""
        map["start_type"] = playerEvent.type.toString()
        return map
    }

    private fun submitLog(logCode: String, params: HashMap<String, Any?>) {
        PlayerMediaApi.submitLog(logCode, params)
    }

    fun logPlayerBufferTime(playerEvent: PlayerEvent?, durationMs: Long) {
        playerEvent?.let {
            val params = buildParams(it)
            // Buffer time is sent in milliseconds as passed, unlike the paused and played reports,
            // which convert to seconds.
            params["play_duration"] = durationMs
            submitLog("DraraLixBufferTime", params)
        }
    }

    /**
     * 上报   DraraLixPausedTime
     * play_duration 以秒上报（传入毫秒）
     */
    fun logPlayerPausedTime(playerEvent: PlayerEvent?, durationMs: Long) {
        playerEvent?.let {
            val params = buildParams(it)
            // Integer division truncates, so 2500 ms reports 2.
            params["play_duration"] = durationMs / 1000
            submitLog("DraraLixPausedTime", params)
        }
    }

    /**
     * 播放失败时上报   DraraLixPlayError
     *  error_msg 错误信息描述
     *  error_code 错误码
     *  error_index 错误的信号值：what,extra
     *  fail_reason 异常的 cause
     *  error_info 异常的 message
     */
    fun logPlayerPlayError(playerEvent: PlayerEvent?, error: PlayerError?) {
        playerEvent?.let {
            val params = buildParams(it)

            params["error_msg"] = error?.msg ?: ""
            params["error_code"] = error?.code ?: ""
            // The value is joined as "what,extra", with 0 for any missing part, so a null error
            // gives "0,0".
            params["error_index"] = "${error?.detail?.what ?: 0},${error?.detail?.extra ?: 0}"
            params["fail_reason"] = error?.detail?.exp?.cause ?: ""
            params["error_info"] = error?.detail?.exp?.message ?: ""
            submitLog("DraraLixPlayError", params)
        }
    }

    /**
     * 播放开始时上报   DraraLixPlayStart
     */
    fun logPlayerPlayStart(playerEvent: PlayerEvent?) {
        playerEvent?.let {
            val params = buildParams(it)
            submitLog("DraraLixPlayStart", params)
        }
    }

    /**
     * 上报  DraraLixPlaySuccess
     */
    fun logPlayerPlaySuccess(playerEvent: PlayerEvent?, playTime: Long, costTime: Long) {
        playerEvent?.let {
            val params = buildParams(it)
            params["play_duration"] = playTime
            params["cost_time"] = costTime
            submitLog("DraraLixPlaySuccess", params)
        }
    }

    /**
     * 上报   DraraLixPlayedTime
     * 单位：秒
     */
    fun logPlayerPlayedTime(playerEvent: PlayerEvent?, durationMs: Long, loopTimes: Int, replayCount: Int) {
        playerEvent?.let {
            val params = buildParams(it)
            params["play_duration"] = durationMs / 1000
            // This uses the event's videoDuration, not durationMs; a null value counts as 0, and
            // 90500 ms reports 90.
            params["stay_duration"] = (playerEvent.videoDuration ?: 0) / 1000
            params["play_count"] = loopTimes
            params["comment_count"] = replayCount


            /******
             * play_percent = 1000 * loopTimes / 播放分钟数
             * (durationMs / 1000) / 60 < 1 则取值 1
             ******/
            val min = durationMs.toDouble() / 1000 / 60
            // Clamping to one minute keeps short plays from inflating the rate: 3 loops in 30 s
            // divide by 1.0 to give 3000, while 3 loops in 120 s divide by 2.0 to give 1500.
            val divisor = if (min < 1) 1.0 else min
            val percent = 100 * 10f * loopTimes / divisor
            // toInt truncates the fractional part of the rate.
            params["play_percent"] = percent.toInt()

            submitLog("DraraLixPlayedTime", params)
        }
    }

    /**
     * 上报  DraraLixRenderTime
     */
    fun logPlayerRenderTime(playerEvent: PlayerEvent?, playTime: Long, costTime: Long) {
        playerEvent?.let {
            val params = buildParams(it)
            params["play_duration"] = playTime
            params["cost_time"] = costTime
            submitLog("DraraLixRenderTime", params)
        }
    }
}

/*
 * Describes a countdown window read from JSON: start and end date strings, display text and an
 * enable flag, with their millisecond forms cached in startTimeInMs and endTimeInMs. set converts
 * both times right away. isValid converts them only while they are still zero, so it can write the
 * cache as it checks. getStatus checks isEffect before isValid, and isEffect relies on isValid
 * having filled the cache.
 */
package com.selsarix.agent.butler.bean

import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2

import java.io.Serializable
import java.text.SimpleDateFormat

data class CountDownConfig(
    var startTime: String = "",
    var endTime: String = "",
    var text: String = "",
    var enable: Int = 0,
    var startTimeInMs: Long = 0,
    var endTimeInMs: Long = 0
) : Serializable {

    private val serverDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Lower bound for both the parsed start time and the current clock; a start at or before it
     * makes the config invalid.
     */
    private val baseTime = 1740000000000

    init {
        Logger2.i("CountDown", "$enable, $startTime, $endTime, $text")
    }

    private fun convertTime(time: String): Long {
        return try {
            // A null parse result becomes -1 and a thrown parse error becomes 0. Either one fails
            // the start check against baseTime. A 0 also makes isValid try the conversion again on
            // its next call.
            val convertedTime = serverDateFormat.parse(time)?.time ?: -1L
            Logger2.i("CountDown", "convertTime(), $time -> $convertedTime")
            convertedTime
        } catch (e: Exception) {
            0L
        }
    }

    // 2: in effect, 1: waiting, 0: none
    fun getStatus(): Int {
        return when {
            isEffect() -> {
                Logger2.i("CountDown", "getStatus(), EFFECT, $startTime, $endTime")
                2
            }

            isValid() -> {
                Logger2.i("CountDown", "getStatus(), WAIT, $startTime, $endTime")
                1
            }

            else -> {
                Logger2.i("CountDown", "getStatus(), NO")
                0
            }
        }
    }

    fun isEffect(): Boolean {
        if (!isValid()) {
            return false
        }
        val current = System.currentTimeMillis()
        return startTimeInMs <= current && current < endTimeInMs
    }

    fun isValid(): Boolean {
        if (enable != 1 || startTime.isBlank() || endTime.isBlank()) {
            return false
        }

        if (startTimeInMs == 0L) {
            startTimeInMs = convertTime(startTime)
        }
        if (endTimeInMs == 0L) {
            endTimeInMs = convertTime(endTime)
        }
        val current = System.currentTimeMillis()

        if (startTimeInMs <= baseTime || endTimeInMs <= startTimeInMs) {
            return false
        }
        // Valid also covers the waiting period before startTimeInMs, which is what separates
        // status 1 from status 2.
        if (current < endTimeInMs && baseTime <= current) {
            return true
        }
        return false
    }


    fun set(jsonString: String?) {
        val config = if (jsonString.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                JsonUtil.GSON.fromJson(jsonString, CountDownConfig::class.java)
            }.onFailure {
                Logger2.e("CcJSONUtil", "parseObject()", it)
            }.getOrNull()
        }
        config?.let {
            startTime = it.startTime
            endTime = it.endTime
            text = it.text
            enable = it.enable
            startTimeInMs = convertTime(it.startTime)
            endTimeInMs = convertTime(it.endTime)
        }
    }
}

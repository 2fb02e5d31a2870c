/*
 * Holds an alarm request as date, repeat and time strings and turns it into a display line, an
 * iCalendar RRULE and a start timestamp. getDesc shows either a relative date or a repeat label.
 * getRRule maps repeat to a rule. addRemind passes the results of getStartTime and getRRule to
 * Reminder.addRemind. Unknown repeat values fall through to an empty string in both getRRule and
 * the repeat label mapping.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.ralvifen.cooui.util.DateUtil
import com.selsarix.agent.butler.activity.ShanghaiDates
import com.selsarix.agent.butler.utils.Reminder
import app.player.log.Logger2
import java.io.Serializable
import java.time.LocalDate

data class AlarmPayload(
    /**
     * 开始日期，格式 2026-01-01
     */
    val date: String = "",
    /**
     * 循环类型
     * daily，weekly，monthly，yearly，workday，weekend
     */
    val repeat: String = "",
    /**
     * 时间，格式 20：00
     */
    val time: String = "",
    /**
     * 具体事项
     */
    val text: String = "",
    val replyTipsRefuse: String = "",
    val schedule_id: String = "",
) : Serializable {
    /**
     * LocalDate.parse expects ISO yyyy-MM-dd and throws on any other text, including an empty
     * date. Dates past the two relative cases become month and day, so 2026-03-05 gives 3月5日.
     */
    private fun convertDate(inputDate: String): String {
        val date = LocalDate.parse(inputDate)
        val today = LocalDate.now()

        return when {
            date == today -> "今天"
            date == ShanghaiDates.plusOneDay(today) -> "明天"
            date == ShanghaiDates.plusTwoDays(today) -> "后天"
            else -> {
                return "${date.monthValue}月${date.dayOfMonth}日"
            }
        }
    }

    private fun getRepeatDesc(repeat: String): String {
        return when (repeat) {
            "daily" -> "每天重复"
            "weekly" -> "每周重复"
            "workday" -> "工作日重复"
            "weekend" -> "周末重复"
            "monthly" -> "每月重复"
            "yearly" -> "每年重复"
            else -> ""
        }
    }

    /**
     * 根据repeat，返回RRULE值
     */
    fun getRRule(): String {
        // For example, workday gives a weekly rule limited to Monday through Friday, and weekend
        // gives a weekly rule on Saturday and Sunday.
        return when (repeat) {
            "daily" -> "FREQ=DAILY"
            "weekly" -> "FREQ=WEEKLY"
            "workday" -> "FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR"
            "weekend" -> "FREQ=WEEKLY;BYDAY=SA,SU"
            "monthly" -> "FREQ=MONTHLY"
            "yearly" -> "FREQ=YEARLY"
            else -> ""
        }
    }

    fun getDesc(): String {
        if (repeat.isEmpty()) {
            // 正常情况下，组装成 “今天 20:00”, “明天 10:00”
            return "${convertDate(date)} $time"
        } else {
            // 重复性的，组装成 "21:00 每天重复"，“11:00 每周重复”
            return "$time ${getRepeatDesc(repeat)}"
        }
    }

    /**
     * 把日期和时间组成字符串，按照 “格式 yyyy-MM-dd HH:mm” 转为时间戳
     */
    fun getStartTime(): Long {
        // A null parse result becomes -1, which addRemind checks before calling Reminder.
        val time = DateUtil.formatStringToDate("$date $time", "yyyy-MM-dd HH:mm")
        return time?.time ?: -1
    }

    /**
     * 添加提醒，失败时返回 -1
     */
    fun addRemind(): Long {
        val startTime = getStartTime()
        if (startTime == -1L) {
            return -1
        }
        // Both a null id from Reminder and any thrown exception end as -1, and the exception is
        // logged before the default is applied.
        return runCatching {
            Reminder.addRemind(
                text, startTime, getRRule()
            ) ?: -1L
        }.onFailure {
            Logger2.e("AlarmPayload", "addRemind()", it)
        }.getOrDefault(-1L)
    }
}

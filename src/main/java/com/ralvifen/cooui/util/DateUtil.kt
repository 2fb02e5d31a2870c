/*
 * Date helpers built on java.util Calendar and SimpleDateFormat, working in the default locale and
 * time zone. The formatting and parsing methods fall back to "yyyy-MM-dd HH:mm:ss" when no pattern
 * is given. They get their formatters from getSimpleDateFormat, which looks them up in a
 * per-thread map. The day-based methods first move each Date to midnight so that only calendar
 * days are compared; the rest split durations into units or read single Calendar fields.
 */
package com.ralvifen.cooui.util

import android.text.TextUtils
import app.player.log.Logger2
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 日期工具类
 * <p>
 * 日期格式转换
 * 日期时间差计算
 */
object DateUtil {
    /** 年月日 + 时分秒  */
    const val DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS = "yyyy-MM-dd HH:mm:ss"

    /** 年月日 + 时分  */
    const val DATE_TIME_FORMAT_YYYYMMDD_HH_MI = "yyyy-MM-dd HH:mm"

    /** 年月日  */
    const val DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"

    /** 年月日:中文  */
    const val DATE_FORMAT_YYYY_MM_DD_CN = "yyyy年MM月dd日"

    /** 年份  */
    const val DATE_FORMAT_YYYY = "yyyy"

    /** 时分  */
    const val DATE_FORMAT_HH_MI = "HH:mm"

    /** 时分秒  */
    const val DATE_FORMAT_HH_MI_SS = "HH:mm:ss"

    /**
     * 一秒 中有1000毫秒
     */
    const val SECOND_IN_MILLIS = 1000L

    /**
     * 一分钟 中有60秒 * 1000 毫秒
     */
    const val MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60

    /**
     * 一小时 中有60分钟
     */
    const val HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60

    /**
     * 一天 24小时
     */
    const val DAY_IN_MILLIS = HOUR_IN_MILLIS * 24

    /**
     * 一周 7天
     */
    const val WEEK_IN_MILLIS = DAY_IN_MILLIS * 7

    /**
     * SimpleDateFormat is not thread-safe, so formatters are kept per thread. ThreadLocal.get()
     * returns null until a map is set on that thread, and then getSimpleDateFormat builds a new
     * formatter on every call.
     */
    @JvmField
    val formatCache = ThreadLocal<MutableMap<String?, SimpleDateFormat?>>()

    /**
     * 判断当前日期是否在某个时间段
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     * @return true or false
     */
    fun curTimeIsBetweenDates(beginDate: Date?, endDate: Date?): Boolean {
        // All three values are cut to midnight in the default time zone and both ends count, so a
        // begin of today 15:00 and an end of today 09:00 both become today and give true.
        var flag = false
        var current = Calendar.getInstance()
        current.setTime(Date())
        current[Calendar.HOUR_OF_DAY] = 0
        current[Calendar.MINUTE] = 0
        current[Calendar.SECOND] = 0
        current[Calendar.MILLISECOND] = 0
        var begin = Calendar.getInstance()
        begin.setTime(beginDate)
        begin[Calendar.HOUR_OF_DAY] = 0
        begin[Calendar.MINUTE] = 0
        begin[Calendar.SECOND] = 0
        begin[Calendar.MILLISECOND] = 0
        var end = Calendar.getInstance()
        end.setTime(endDate)
        end[Calendar.HOUR_OF_DAY] = 0
        end[Calendar.MINUTE] = 0
        end[Calendar.SECOND] = 0
        end[Calendar.MILLISECOND] = 0
        if (current.getTime().getTime() >= begin.getTime().getTime() && current.getTime().getTime() <= end.getTime().getTime()) {
            flag = true
        }
        return flag
    }

    /**
     * 根据传入的时间格式化日期
     */
    fun formatDateToString(date: Date?, pattern: String?): String? {
        if (date == null) {
            return null
        }
        val format = if (TextUtils.isEmpty(pattern)) DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS else pattern
        val simpleDateFormat = getSimpleDateFormat(format)
        return simpleDateFormat.format(date)
    }

    /**
     * 按传入的格式将字符串解析为日期
     */
    fun formatStringToDate(time: String?, pattern: String?): Date? {
        if (TextUtils.isEmpty(time)) {
            return null
        }
        var date: Date? = null
        val format = if (TextUtils.isEmpty(pattern)) DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS else pattern
        val simpleDateFormat = getSimpleDateFormat(format)
        try {
            // parse reads from the start of the string and need not use all of it, so text after a
            // match is ignored. A ParseException is logged and null is returned.
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            Logger2.e("CcDateUtil", "formatStringToDate: ", e)
        }
        return date
    }

    /**
     * 日期字符串格式转换
     *
     * @param time  时间(String)
     * @param inFmt 输入格式
     * @param ouFmt 输出格式
     * @return 转换后的字符串，失败时为 null
     */
    fun parseString(time: String?, inFmt: String?, ouFmt: String?): String? {
        var result: String? = null
        if (TextUtils.isEmpty(time)) {
            return null
        }
        if (TextUtils.isEmpty(inFmt)) {
            return null
        }
        val ouFormat: String = if (TextUtils.isEmpty(ouFmt)) DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS else ouFmt!!
        try {
            val sdf = getSimpleDateFormat(inFmt)
            val date = sdf.parse(time)
            val resultFormat = getSimpleDateFormat(ouFormat)
            // Lower-casing with Locale.ROOT applies to the whole output, am/pm marker included.
            // Input "14:05" with inFmt "HH:mm" and ouFmt "hh:mm a" gives "02:05 pm" when the
            // default locale is English. Any exception, from parsing or from a bad pattern, leaves
            // result null.
            result = resultFormat.format(date).lowercase(Locale.ROOT) //转成小写的pm AM
        } catch (e: Exception) {
            Logger2.e("CcDateUtil", "parseString: ", e)
        }
        return result
    }

    /**
     * 按时间戳格式化日期，locale 参数不参与格式化
     */
    @JvmOverloads
    fun parseToString(millis: Long, pattern: String? = DATE_TIME_FORMAT_YYYY_MM_DD_HH_MI_SS, locale: Locale? = Locale.getDefault()): String {
        return getSimpleDateFormat(pattern).format(Date(millis))
    }

    //获取指定格式的 SimpleDateFormat，优先从当前线程的缓存中取
    fun getSimpleDateFormat(pattern: String?): SimpleDateFormat {
        var simpleDateFormat: SimpleDateFormat? = null
        // The map is read and written only when this thread has one. Entries are keyed by pattern
        // string, so each distinct pattern gets one formatter per thread.
        if (formatCache.get() != null) {
            simpleDateFormat = formatCache.get()!![pattern]
        }
        if (simpleDateFormat == null) {
            simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            formatCache.get()?.put(pattern, simpleDateFormat)
        }
        return simpleDateFormat
    }

    /**
     * 获取当前日期
     */
    val curDate: String?
        get() = formatDateToString(Date(), null)

    /**
     * 日期差
     *
     * @param startDate 开始时间
     * @param endDate   endDate 结束时间
     * @return 相差天数
     */
    fun getDaysBetween(startDate: Date?, endDate: Date?): Long {
        var startDate = startDate
        var endDate = endDate
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        startCalendar[Calendar.HOUR_OF_DAY] = 0
        startCalendar[Calendar.MINUTE] = 0
        startCalendar[Calendar.SECOND] = 0
        startCalendar[Calendar.MILLISECOND] = 0
        startDate = startCalendar.time
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        endCalendar[Calendar.HOUR_OF_DAY] = 0
        endCalendar[Calendar.MINUTE] = 0
        endCalendar[Calendar.SECOND] = 0
        endCalendar[Calendar.MILLISECOND] = 0
        endDate = endCalendar.time
        // Both ends are cut to midnight, so 23:59 on one day to 00:01 the next counts as 1.
        // Rounding absorbs the 23- or 25-hour days of daylight-saving changes, and an end before
        // the start gives a negative count.
        return Math.round((endDate.getTime() - startDate!!.getTime()).toDouble() / DAY_IN_MILLIS)
    }

    /**
     * 毫秒转 日  时 分 秒
     *
     * @param millis 毫秒
     * @return 依次为天、时、分、秒的数组
     */
    fun getMillisTime(millis: Long): Array<Long?> {
        // Each unit is what remains after the larger ones are removed: 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second. Leftover milliseconds are dropped. Division truncates
        // toward zero, so -1500 ms gives 0, 0, 0, -1.
        val day = millis / DAY_IN_MILLIS
        val hour = (millis - day * DAY_IN_MILLIS) / HOUR_IN_MILLIS
        val minute = (millis - day * DAY_IN_MILLIS - hour * HOUR_IN_MILLIS) / MINUTE_IN_MILLIS
        val second = (millis - day * DAY_IN_MILLIS - hour * HOUR_IN_MILLIS - minute * MINUTE_IN_MILLIS) / SECOND_IN_MILLIS
        val timeArray = arrayOfNulls<Long>(4)
        timeArray[0] = day
        timeArray[1] = hour
        timeArray[2] = minute
        timeArray[3] = second
        return timeArray
    }

    /**
     * 获取自1970年1月1日起到今天的天数
     *
     * @return total day
     */
    val totalDay: Long
        get() {
            val calendar = Calendar.getInstance()
            val millisInDay = calendar.timeInMillis
            // timeInMillis counts from the epoch in UTC, so this gives whole UTC days, not days by
            // the local calendar date.
            return TimeUnit.MILLISECONDS.toDays(millisInDay)
        }

    /**
     * 获取自1970年起到当前年月的月数
     *
     * @return total month
     */
    val totalMonth: Long
        get() {
            val m = Calendar.getInstance().get(Calendar.MONTH)
            val y = Calendar.getInstance().get(Calendar.YEAR)
            val startYear = 1970
            // Calendar.MONTH is zero-based, so January 1970 gives 0 and each later year adds 12.
            return (y - startYear) * 12.toLong() + m
        }

    /**
     * 获取Date中的年份
     *
     * @param date date
     * @return year
     */
    fun getYear(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    /**
     * 获取Date中的月份
     *
     * @param date date
     * @return month
     */
    fun getMonth(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return calendar[Calendar.MONTH] + 1
    }

    fun getWeek(date: Date?): String {
        val weeks = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts with Sunday.
        val wek = calendar[Calendar.DAY_OF_WEEK] - 1 //0 表示星期日
        return weeks[if (wek < 0) 0 else wek]
    }

    /**
     * 是否同年同月
     */
    fun matchSameMonth(date1: Date?, date2: Date?): Boolean {
        // Both dates are reduced to year-month text and compared as strings. A new formatter is
        // built here instead of using the per-thread cache, with the default locale and time zone.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM")
        return (dateFormat.format(date1) == dateFormat.format(date2))
    }
}

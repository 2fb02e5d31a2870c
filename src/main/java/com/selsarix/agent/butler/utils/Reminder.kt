/*
 * Links the app's stored reminder records with the system calendar provider. addRemind writes a
 * calendar event with an alert at its start, and the record methods persist RemindBean rows off
 * the main thread. queryItemRemind merges the two sources: each record becomes one or more list
 * items, recurring rules are expanded up to a year ahead, and an item counts as checked when the
 * calendar still holds instances of its event. The observer on calendar alerts uses that list to
 * post titles of checked items due this minute. addTime is shared by addRemind and the observer to
 * skip changes arriving within 10 seconds of the last write or handled change.
 */
package com.selsarix.agent.butler.utils

import android.content.ContentUris
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Reminders
import bean.RemindBean
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.getMinute2mill
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.database.remind.RemindDBProxy
import com.selsarix.agent.butler.adapter.ItemRemind
import com.rfc2445.antonchik.android.iter.RecurrenceIteratorFactory
import com.rfc2445.antonchik.android.values.DateTimeValueImpl
import com.rfc2445.antonchik.android.values.RRule
import kotlinx.coroutines.sync.Mutex
import app.player.log.Logger2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object Reminder {

    private const val TAG = "Reminder"

    /**
     * Orders items by remind.time ascending, which for expanded recurring items is the instance
     * time rather than the series start.
     */
    object TimeComparator : Comparator<ItemRemind> {
        override fun compare(o1: ItemRemind, o2: ItemRemind) = compareValues(
            o1.remind.time,
            o2.remind.time
        )

    }

    private val mutex = Mutex()

    // 最近一次由本应用写入日历的时间,用于过滤自身触发的变更
    private var addTime = 0L

    /**
     * The Handler on the main looper makes onChange run on the main thread; the work that reads
     * the database and calendar is moved into launch.
     */
    private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            Logger2.i(TAG, "onChange() selfChange: $selfChange, uri: $uri, addTime: $addTime")

            // Both addRemind and this handler stamp addTime, so any change within 10000 ms of
            // either is dropped. For example, an event added at t gives a change at t+3000, and
            // 3000 < 10000 filters it.
            if (currentTime - addTime < 10000) {
                Logger2.i(TAG, "onChange() 当前是设置触发,过滤掉")
                return
            }

            addTime = currentTime
            launch {
                val filterList = queryItemRemind()
                    // 提醒时间与当前时间处于同一分钟,且已开启提醒
                    .filter {
                        // Both sides are reduced to whole epoch minutes, so a reminder set for
                        // 12:30:00 matches any current time from 12:30:00.000 to 12:30:59.999.
                        TimeUnit.MILLISECONDS.toMinutes(it.remind.time) ==
                            TimeUnit.MILLISECONDS.toMinutes(currentTime) && it.isChecked
                    }

                Logger2.i(TAG, "onChange() filter: $filterList")
                filterList.forEach {
                    androidx.room.util.a_2.b("EVENT_ALARM_SHOW", String::class.java, "with(...)")
                        .setValue(it.remind.title)
                }

            }

        }
    }

    /**
     * Passing true for notifyForDescendants also reports changes on URIs below
     * CalendarAlerts.CONTENT_URI to the observer.
     */
    fun registerContentObserver() = glContext.contentResolver.registerContentObserver(
        /* uri = */
        CalendarContract.CalendarAlerts.CONTENT_URI,

        /* notifyForDescendants = */
        true,
        contentObserver
    )

    // -------------

    suspend fun addRecord(remindBean: RemindBean): Long {
        // insert returns a list, and only its first element is returned as the new row id.
        val res = withIO { RemindDBProxy.insert(remindBean)[0] }
        Logger2.i(TAG, "addRecord() remindBean: $remindBean, withIO: $res")
        return res
    }

    suspend fun deleteRecord(remindBean: RemindBean): Int {
        val res = withIO { RemindDBProxy.delete(remindBean) }
        Logger2.i(TAG, "deleteRecord() remindBean: $remindBean, withIO: $res")
        return res
    }

    suspend fun updateRecord(remindBean: RemindBean): Int {
        val res = withIO { RemindDBProxy.update(remindBean) }
        Logger2.i(TAG, "updateRecord() remindBean: $remindBean, withIO: $res")
        return res
    }

    suspend fun queryRecord(): List<RemindBean> {
        // The size of the result is logged here, not its contents.
        return withIO { RemindDBProxy.getAll() }.also { Logger2.i(TAG, "queryRecord() withIO: ${it.size}") }
    }

    suspend fun queryRecord(eventID: Long): RemindBean? {
        val res = withIO { RemindDBProxy.getByEventID(eventID) }
        Logger2.i(TAG, "queryRecord() eventID: $eventID, withIO: $res")
        return res
    }

    // -------------

    fun addRemind(title: String, startMillis: Long, rrule: String = ""): Long? {
        // Stamped before the inserts so that the observer ignores the provider changes these
        // writes cause.
        addTime = currentTime

        // DTEND is DTSTART plus one minute, so a start at 08:00 gives an event ending at 08:01.
        val truncated = Calendar.getInstance().apply {
            time = Date(startMillis)
            // 顺延1分钟
            add(Calendar.MINUTE, 1)
        }.timeInMillis

        val event = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, truncated)
            put(CalendarContract.Events.RRULE, rrule)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.CALENDAR_ID, 1)
            // This zone matches the Asia/Shanghai zone that queryItemRemind uses to read times
            // back.
            put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        }
        val uri = glContext.contentResolver.insert(
            CalendarContract.Events.CONTENT_URI,
            event
        )

        if (uri == null) {
            Logger2.i(TAG, "addRemind() uri = null !")
            return null
        }

        // The provider's insert URI ends in the new row id, which is parsed here as the event id.
        when (val eventID = uri.lastPathSegment?.toLong()) {
            null -> Logger2.i(TAG, "addRemind() eventID = null !")
            else -> {
                // 在事件开始时提醒
                val reminder = ContentValues().apply {
                    // Zero minutes makes the alert fire at DTSTART itself.
                    put(Reminders.MINUTES, 0)
                    put(Reminders.EVENT_ID, eventID)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                }
                val reminderUri = glContext.contentResolver.insert(
                    /* url = */
                    CalendarContract.Reminders.CONTENT_URI,

                    /* values = */
                    reminder
                )
                Logger2.i(TAG, "addRemind() eventID: $eventID, insert: $reminderUri")

                // The event id is returned whether or not the reminder row went in; reminderUri is only
                // logged.
                return eventID
            }

        }

        return null
    }

    fun deleteRemind(eventID: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID)
        val rows = glContext.contentResolver.delete(uri, null, null)
        Logger2.i(TAG, "deleteRemind() eventID: $eventID, rows: $rows")
    }

    /**
     * Any exception thrown inside is logged, and the caller gets an empty list instead.
     */
    fun queryRemind(eventID: Long): List<PageProperties> = runCatching {
        val res = mutableListOf<PageProperties>()

        val projection = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.TITLE
        )

        val curTime = currentTime
        // The search window spans one year before to one year after now, so instances outside it
        // are never returned.
        val beginTime = Calendar.getInstance().apply {
            time = Date(curTime)
            add(Calendar.YEAR, -1)
        }.timeInMillis

        val endTime = Calendar.getInstance().apply {
            time = Date(curTime)
            add(Calendar.YEAR, 1)
        }.timeInMillis

        val selectionArgs = arrayOf(eventID.toString())

        // The Instances URI takes the window begin and end as appended path segments, and the
        // provider expands recurring events only within that range.
        val uri: Uri = CalendarContract.Instances.CONTENT_URI.buildUpon().also {
            ContentUris.appendId(it, beginTime)
            ContentUris.appendId(it, endTime)
        }.build()

        val cur = glContext.contentResolver.query(
            /* uri = */
            uri,

            /* projection = */
            projection,

            /* selection = */
            "event_id = ?",

            /* selectionArgs = */
            selectionArgs,

            /* sortOrder = */
            null
        )

        if (cur == null) {
            Logger2.e(TAG, "queryRemind() cur = null !")
            return res
        }

        // use closes the cursor even if reading a row throws.
        cur.use {
            while (cur.moveToNext()) {
                // 实例id
                val tEventID = cur.getLong(0)
                // 实例开始时间
                val tBegin = cur.getLong(1)
                // 实例标题
                val tTitle = cur.getString(2)

                Logger2.i(TAG, "queryRemind() eventID: $tEventID, beginVal: $tBegin, title: $tTitle")

                // The instance begin is kept as its millisecond value turned into a string.
                res.add(
                    PageProperties(
                        eventID = tEventID,
                        title = tTitle,
                        time = tBegin.toString()
                    )
                )
            }
        }

        res
    }.onFailure { Logger2.e(TAG, "queryRemind()", it) }
        .getOrElse { emptyList() }

    // --------------

    suspend fun queryItemRemind(): List<ItemRemind> {
        fun fTime(value: RemindBean): List<ItemRemind> {
            val time = value.time
            // The record time is read as Shanghai wall-clock time so that the day and minute match
            // what addRemind stored.
            val dateTime = Instant.ofEpochMilli(time).atZone(ZoneId.of("Asia/Shanghai")).toLocalDateTime()
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai"))
            val date = dateTime.toLocalDate()
            val h = "%02d:%02d".format(dateTime.hour, dateTime.minute)
            // Times within the next three days get a relative label, for example tomorrow at 9:05
            // becomes 明天 09:05, and other dates become month and day, such as 3月7日 09:05.
            value.desc = when (date) {
                today -> "今天 $h"
                today.plusDays(1) -> "明天 $h"
                today.plusDays(2) -> "后天 $h"
                else -> "${date.monthValue}月${date.dayOfMonth}日 $h"
            }

            // The item is checked only while the calendar still returns instances of this event
            // within the one-year window around now.
            val remind = queryRemind(value.eventID)
            return listOf(ItemRemind(value, remind.isNotEmpty(), value.time))
        }

        fun fShared(bean: RemindBean): List<ItemRemind> {
            // 实例id
            val mEventID = bean.eventID

            // 实例开始时间 单位为毫秒
            val mBegin = bean.time

            // 实例标题
            val mTitle = bean.title
            val mDesc = bean.desc
            val mRRule = bean.rrule

            // The stored record itself is the first item, and its checked state is reused for
            // every expanded instance.
            val first = ItemRemind(bean, queryRemind(mEventID).isNotEmpty(), mBegin)
            val res = mutableListOf(first)

            val dtStart = Instant.ofEpochMilli(mBegin)
                .atZone(ZoneId.of("Asia/Shanghai"))
                .toLocalDateTime()

            val recurrenceRule =
                RRule("RRULE:$mRRule")

            val recurrenceIterator = RecurrenceIteratorFactory
                .createRecurrenceIterator(
                    /* rrule = */
                    recurrenceRule,
                    /* dtStart = */
                    DateTimeValueImpl(
                        dtStart.year,
                        dtStart.monthValue,
                        dtStart.dayOfMonth,

                        dtStart.hour,
                        dtStart.minute,
                        dtStart.second
                    ),

                    /* timezone = */
                    TimeZone.getTimeZone(ZoneId.of("Asia/Shanghai"))
                )

            // A rule without COUNT or UNTIL never ends. Only the one-year check below stops the
            // loop; instances a full year or more before today are skipped.
            while (recurrenceIterator.hasNext()) {
                // 按重复规则逐个取出实例时间
                val dateTimeValue = recurrenceIterator.next() as DateTimeValueImpl

                // Instances come back at whole-second precision and are rebuilt as Shanghai local
                // time. This is why the start-skip check below divides both values by 1000 and so
                // ignores milliseconds in mBegin.
                val dateTime =
                    LocalDateTime.of(
                        dateTimeValue.year(),
                        dateTimeValue.month(),
                        dateTimeValue.day(),

                        dateTimeValue.hour(),
                        dateTimeValue.minute(),
                        dateTimeValue.second()
                    )

                // 转化成毫秒
                val dateInMillis = dateTime.atZone(ZoneId.of("Asia/Shanghai"))
                    .toInstant()
                    .toEpochMilli()

                // The start itself is already the first item.
                if (dateInMillis / 1000 == mBegin / 1000) continue

                // 当前日期
                val curDate = Instant.ofEpochMilli(currentTime)
                    .atZone(ZoneId.of("Asia/Shanghai"))
                    .toLocalDate()

                // 实例日期,与当前相差一年及以上则停止
                val dateDate = Instant.ofEpochMilli(dateInMillis)
                    .atZone(ZoneId.of("Asia/Shanghai"))
                    .toLocalDate()

                // Counts whole years, so a date one day short of a year away is kept and one
                // exactly a year ahead ends the loop; one a year or more behind is skipped.
                val yearsBetween = ChronoUnit.YEARS.between(curDate, dateDate)
                if (yearsBetween >= 1) break
                if (abs(yearsBetween) >= 1) continue

                // Each instance is a fresh bean with id 0 that copies the event id, title, desc
                // and rule. Its desc is the base record's text and is not recomputed per instance
                // the way fTime computes it.
                val entity = RemindBean(
                    /* id = */
                    0L,

                    /* eventID = */
                    mEventID,

                    /* time = */
                    dateInMillis,

                    /* title = */
                    mTitle,

                    /* desc = */
                    mDesc,

                    /* rrule = */
                    mRRule
                )

                // The third argument is the series start from first, while remind.time holds this
                // instance's time.
                res += ItemRemind(
                    entity,
                    first.isChecked,
                    first.startTime
                )
            }

            return res
        }

        // One-off records give a single item and recurring ones give their expansion; the merged
        // list is then sorted by time.
        return queryRecord().flatMap {
            when {
                it.rrule.isEmpty() -> fTime(it)

                // 重复提醒,展开各实例
                else -> fShared(it)
            }
        }.sortedWith(TimeComparator)
    }

    /**
     * Runs asynchronously and returns at once. Recurring records are always kept, and one-off
     * records whose time is more than getMinute2mill(5) in the past are deleted.
     */
    fun evictExpiredData() {
        launch {
            queryRecord().forEach {
                when {
                    it.rrule.isNotEmpty() -> 0L
                    it.time < System.currentTimeMillis() - getMinute2mill(5) -> deleteRecord(it)
                    else -> 0L
                }
            }
        }
    }

}

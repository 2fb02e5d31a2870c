/*
 * Shows reminders as cards grouped by calendar day and lets the user switch each reminder's
 * calendar entry on or off, or delete it. On each bind, the item's day is compared with its
 * neighbours' days to pick a card and delete-button background pair and to decide whether a date
 * header appears. The switch handler asks for calendar permission first. It then either adds a
 * calendar reminder and moves the stored record, matching rows and chat history from the old event
 * id to the new one, or deletes the reminder and unchecks every row that shares its id. After
 * their early exits, both handlers post EVENT_ALARM_LIST_SWITCH on LiveDataBus.
 */
package com.selsarix.agent.butler.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.call
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.ShanghaiDates
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.databinding.ItemAlarmBinding
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.XXPermissions
import app.player.log.Logger2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The callback receives the number of rows left after a delete removes items, including 0 when the
 * list becomes empty.
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class AlarmAdapter(val callback: (Int) -> Unit) : RecyclerView.Adapter<AlarmAdapter.ViewHolder>() {

    /**
     * The backing list is read by index on every bind. Rows that share one remind.eventID are
     * updated or removed together by the handlers, so one event may appear as several rows.
     */
    var datas = mutableListOf<ItemRemind>()

    /**
     * Built from glContext on first use; only the switch handler's background work touches it, to
     * rewrite chat history entries.
     */
    private val repo: ChatHistoryRepository by lazy { ChatHistoryRepository(glContext) }

    /**
     * Card for the first row of a same-day group that has more rows after it. Each drawable here
     * is created once, and the same instance is set on every holder that needs it. Only the first
     * four radius values are non-zero.
     */
    val bgAnswerDrawable1 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = Color.WHITE
            setRadius(floatArrayOf(16f.dp, 16f.dp, 16f.dp, 16f.dp, 0f, 0f, 0f, 0f))
        }
    }

    /**
     * Red delete-button background paired with bgAnswerDrawable1.
     */
    val bgDelete1 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = "#FF3636".getColor()
            setRadius(floatArrayOf(0f, 0f, 16f.dp, 16f.dp, 0f, 0f, 0f, 0f))
        }
    }

    /**
     * Card for a middle row of a group; no radius is set.
     */
    val bgAnswerDrawable2 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = Color.WHITE
        }
    }

    val bgDelete2 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = "#FF3636".getColor()
        }
    }

    /**
     * Card for the last row of a group: only the last four radius values are non-zero, the reverse
     * of bgAnswerDrawable1.
     */
    val bgAnswerDrawable3 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = Color.WHITE
            setRadius(floatArrayOf(0f, 0f, 0f, 0f, 16f.dp, 16f.dp, 16f.dp, 16f.dp))
        }
    }

    val bgDelete3 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = "#FF3636".getColor()
            setRadius(floatArrayOf(0f, 0f, 0f, 0f, 16f.dp, 16f.dp, 0f, 0f))
        }
    }

    /**
     * Card for a row that is alone on its day, with one radius for every corner.
     */
    val bgAnswerDrawable4 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = Color.WHITE
            setRadius(16f.dp)
        }
    }

    val bgDelete4 by lazy {
        CCDefultBackground(glContext).apply {
            bgColor = "#FF3636".getColor()
            setRadius(floatArrayOf(0f, 0f, 16f.dp, 16f.dp, 16f.dp, 16f.dp, 0f, 0f))
        }
    }
    /**
     * The init block styles the switch once per holder instead of on every bind.
     */
    class ViewHolder(val binding: ItemAlarmBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.st.setLayoutType("small")
            binding.st.thumbDrawableRes = R.drawable.focus1
            binding.st.setBgColor("#E54A59FF".getColor(), "#1A000000".getColor())
            val bgAnswerDrawable1 by lazy {
                CCDefultBackground(binding.root.context).apply {
                    bgColor = Color.WHITE
                    setRadius(16f.dp)
                }
            }
            // This fully rounded default is always replaced in onBindViewHolder by one of the
            // grouped backgrounds.
            binding.clRoot.background = bgAnswerDrawable1
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Both click listeners capture this position value and index datas with it when clicked.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.clRoot.background = bgAnswerDrawable2

        holder.binding.tvDesc.text = datas[position].remind.desc
        holder.binding.tvTitle.text = datas[position].remind.title
        holder.binding.st.setChecked(datas[position].isChecked, false)
        holder.binding.tvTitle.setTextColor(Color.BLACK)
        // Reset to hidden because holders are recycled; the date block below only ever makes it
        // visible.
        holder.binding.tvDate.visibility = View.GONE

        val time = datas[position].remind.time
        //上一个提醒时间
        val prevTime = datas.getOrNull(position -1)?.remind?.time ?: 0L
        //下一个提醒时间
        val nextTime = datas.getOrNull(position +1)?.remind?.time ?: 0L

        // These are calendar days in the Shanghai zone, counted from the epoch. Two times
        // 86,400,000 ms apart always land on different days.
        val currentDay = shanghaiDay(time)
        // A missing neighbour falls back to time 0L, so the first or last row differs from it
        // unless its own time falls on that same day.
        val beforeDay = shanghaiDay(prevTime)
        val afterDay = shanghaiDay(nextTime)

        // 同一天的提醒连成一组，组首、组尾使用对应圆角背景
        if (currentDay != beforeDay && currentDay != afterDay) {
            // Example: times on days D, D, D+1. Position 0 has before ≠ D and after = D, so it is
            // a head (drawable 1). Position 1 has before = D and after = D+1, so it is a tail
            // (drawable 3). Position 2 differs from both neighbours, so it gets the single-row
            // drawable 4.
            holder.binding.clRoot.background = bgAnswerDrawable4
            holder.binding.llDelete.background = bgDelete4
        } else if (currentDay != beforeDay) {
            holder.binding.clRoot.background = bgAnswerDrawable1
            holder.binding.llDelete.background = bgDelete1
        } else if (currentDay != afterDay) {
            holder.binding.clRoot.background = bgAnswerDrawable3
            holder.binding.llDelete.background = bgDelete3
        } else {
            holder.binding.clRoot.background = bgAnswerDrawable2
            holder.binding.llDelete.background = bgDelete2
        }


        // A header appears exactly where a group starts: at the top, or where the day differs from
        // the previous row's day. This matches the head and single cases above.
        if (position == 0) {
            holder.binding.tvDate.visibility = View.VISIBLE
            holder.binding.tvDate.text = formatMillisWithYearIfNeeded(datas[position].remind.time)
        } else {
            val lastDay = shanghaiDay(datas[position].remind.time)
            val lastDay2 = shanghaiDay(datas[position-1].remind.time)
            if (lastDay != lastDay2) {
                holder.binding.tvDate.visibility = View.VISIBLE
                holder.binding.tvDate.text = formatMillisWithYearIfNeeded(datas[position].remind.time)
            }
        }

        holder.binding.st.setOnClickListener {
            launch {
                // The view's context must be a FragmentActivity, or the cast throws; it is used
                // both for the explanation dialog and for the permission request.
                val rxPermission = holder.binding.st.context as FragmentActivity
                val per = arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
                // Suspends this coroutine until ResultRouter resumes the continuation with whether
                // calendar access was granted.
                val granted = suspendCancellableCoroutine<Boolean> {
                    ResultRouter.requestPermission(
                        it,
                        PermissionDescDialog.show(rxPermission, "日历权限说明", "请允许使用日历,以便管理提醒事项"),
                        "请允许使用日历,以便管理提醒事项",
                        XXPermissions.with(rxPermission)
                            .permission(per)
                    )
                }
                // On refusal, nothing in the list, calendar or storage changes and no event is
                // posted.
                if (!granted) {
                    return@launch
                }

                // The switch's current state selects the action: unchecked adds a calendar
                // reminder, checked deletes it.
                if (!holder.binding.st.isChecked) {
                    val addRminid = Reminder.addRemind(
                        datas[position].remind.title,
                        datas[position].startTime,
                        datas[position].remind.rrule
                    )
                    // A null result from addRemind becomes -1L, and that value is still written as
                    // the new eventID everywhere below.
                    val id = addRminid ?: -1L
                    holder.binding.st.isChecked = true
                    // Captured now so the background work keeps the clicked object even if datas
                    // changes before it runs.
                    val item = datas[position]
                    launchIO {
                        val oldId = item.remind.eventID
                        val oldRecord = Reminder.queryRecord(oldId)
                        Logger2.i("AlarmViewHolder", "onBindViewHolder() id: $oldId, byEventID: $oldRecord")
                        // With no stored record for the old id, the rows and chat history keep the
                        // old eventID, although the switch already shows checked.
                        if (oldRecord == null) return@launchIO
                        oldRecord.eventID = id
                        Reminder.updateRecord(oldRecord)

                        withMain {
                            // Every row with the old id moves to the new id and is redrawn, since
                            // several rows can share one event.
                            datas.forEachIndexed { index, itemRemind ->
                                if (itemRemind.remind.eventID == oldId) {
                                    itemRemind.remind.eventID = id
                                    itemRemind.isChecked = true
                                    notifyItemChanged(index)
                                }
                            }
                        }

                        withMain {
                            item.remind.eventID = id
                            item.isChecked = true
                        }


                        // Inside this block, the local datas shadows the adapter's list. It holds
                        // only type-37 history entries whose AlarmData still carries the old id,
                        // and each is re-inserted with the new id.
                        val history = repo.getHistoryByType<AlarmData>("personal_adult_agent", AgentUseApi.getOpenId(), 37)
                        val datas = history.filter { it.data?.eventID == oldId }
                        datas.forEach { 
                            it.data?.eventID = id
                            repo.insert("personal_adult_agent", AgentUseApi.getOpenId(), it)
                        }
                    }
                } else {
                    // The items keep this eventID, so turning the switch back on later looks up
                    // the record by this id.
                    val oldEventID = datas[position].remind.eventID
                    Reminder.deleteRemind(oldEventID)
                    datas[position].isChecked = false
                    holder.binding.st.isChecked = false
                    //同步数据
                    datas.forEachIndexed { index, itemRemind ->
                        if (itemRemind.remind.eventID == datas[position].remind.eventID) {
                            itemRemind.isChecked = false
                            notifyItemChanged(index)
                        }
                    }
                }
                // Runs right after launchIO starts, so in the add case listeners can receive the
                // event before the record and history updates finish.
                val data = LiveDataBus.get().with("EVENT_ALARM_LIST_SWITCH", Unit::class.java)
                data.call()
            }
        }

        holder.binding.llDelete.setOnClickListener {
            // The calendar reminder is deleted before the record lookup. It is therefore removed
            // even when no record is found and the list stays unchanged.
            val remind = datas[position].remind
            Reminder.deleteRemind(remind.eventID)
            launch {
                val record = Reminder.queryRecord(remind.eventID)
                if (record == null) return@launch
                Reminder.deleteRecord(record)
                // Matches are collected first and removed afterwards, because removing from a list
                // while forEach iterates over it throws ConcurrentModificationException.
                val removes = mutableListOf<ItemRemind>()
                Logger2.i("AlarmViewHolder", "onBindViewHolder() id: ${datas.size}")
                datas.forEach {
                    if (it.remind.eventID == remind.eventID) {
                        removes.add(it)
                    }
                }
                datas.removeAll(removes)
                // A full refresh is used because the removed rows need not be adjacent, and the
                // neighbours' group backgrounds and headers must be recomputed.
                notifyDataSetChanged()
                callback.invoke(datas.size)

                val data = LiveDataBus.get().with("EVENT_ALARM_LIST_SWITCH", Unit::class.java)
                data.call()
            }
        }
    }

    /**
     * Maps a time to the epoch-day number of its local date in ShanghaiDates.shanghaiZone(), so
     * two times compare equal exactly when they share that local date.
     */
    @SuppressLint("NewApi")
    private fun shanghaiDay(millis: Long): Long =
        Instant.ofEpochMilli(millis).atZone(ShanghaiDates.shanghaiZone()).toLocalDate().toEpochDay()

    /**
     * Formats the date header. The year appears only when the reminder's year differs from
     * baseMillis's year, which defaults to now; both are taken in the same zone. EEEE prints the
     * full weekday name in the device's default locale.
     */
    @SuppressLint("NewApi")
    private fun formatMillisWithYearIfNeeded(millis: Long, baseMillis: Long = System.currentTimeMillis()): String {
        val day = Instant
            .ofEpochMilli(millis)
            .atZone(ShanghaiDates.shanghaiZone())
            .toLocalDate()

        val base = Instant
            .ofEpochMilli(baseMillis)
            .atZone(ShanghaiDates.shanghaiZone())
            .toLocalDate()

        // Example: a reminder in the current year shows only month, day and weekday, while one in
        // the next year gets the four-digit year in front.
        val pattern = if (day.year == base.year) "M月d日 EEEE" else "yyyy年M月d日 EEEE"

        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        return day.format(formatter)
    }
}

/*
 * Lists upcoming calendar reminders in a RecyclerView and shows an empty-state group when there
 * are none. initView attaches the adapter. initData's coroutine then fills it, but only when both
 * calendar read and write permissions are granted; otherwise nothing is queried.
 */
package com.selsarix.agent.butler.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.adapter.AlarmAdapter
import com.selsarix.agent.butler.databinding.ActivityAlarmListBinding
import com.selsarix.agent.butler.utils.Reminder
import java.time.Instant
import java.time.LocalDate

class AlarmListActivity : BaseVBActivity<ActivityAlarmListBinding>() {

    /**
     * Created lazily on first use. The count callback shows the empty group at zero items and
     * hides it otherwise.
     */
    private val adapter: AlarmAdapter by lazy {
        AlarmAdapter { count ->
            binding.gpEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val TAG = "AlarmListActivity"
    }

    fun back(view: View) {
        finish()
    }

    override fun initData() {
        launch {
            // If either permission is missing, no query runs. The empty group is shown only when
            // the adapter holds no items yet.
            if (glContext.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                glContext.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                if (adapter.datas.isEmpty()) {
                    binding.gpEmpty.visibility = View.VISIBLE
                }
                return@launch
            }
            // Keeps only reminders strictly after the current time, so one due exactly now is
            // dropped.
            val datas = Reminder.queryItemRemind().filter { it.remind.time > currentTime }.toMutableList()
            adapter.datas = datas
            adapter.notifyDataSetChanged()
            // Here the group is only ever made visible; a non-empty list leaves its visibility as
            // it was.
            if (adapter.datas.isEmpty()) {
                binding.gpEmpty.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, replacing the whole list runs no item animations.
        binding.recyclerView.itemAnimator = null
    }

    override fun initListener() {}

    /**
     * @param timestamp 毫秒时间戳
     */
    private fun convertDateFromTimestamp(timestamp: Long): String {
        // Formats the milliseconds in the Shanghai zone. The same day gives 今天 HH:mm, and dates
        // equal to ShanghaiDates.plusOneDay or plusTwoDays of today give 明天 or 后天. Any other date
        // gives an unpadded month and day, so 9:05 on 3 March gives 3月3日 09:05.
        val shanghaiZone = ShanghaiDates.shanghaiZone()
        val dateTime = Instant.ofEpochMilli(timestamp)
            .atZone(shanghaiZone)
            .toLocalDateTime()
        val today = LocalDate.now(shanghaiZone)
        val targetDate = dateTime.toLocalDate()
        val hm = String.format("%02d:%02d", dateTime.hour, dateTime.minute)
        return when (targetDate) {
            today -> "今天 $hm"
            ShanghaiDates.plusOneDay(today) -> "明天 $hm"
            ShanghaiDates.plusTwoDays(today) -> "后天 $hm"
            else -> {
                val month = targetDate.monthValue
                val day = targetDate.dayOfMonth
                "${month}月${day}日 $hm"
            }
        }
    }
}

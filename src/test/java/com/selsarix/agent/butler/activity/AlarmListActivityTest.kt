package com.selsarix.agent.butler.activity

import android.Manifest
import android.os.Looper
import android.view.View
import bean.RemindBean
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.utils.Reminder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reminders screen lists the reminders still ahead, and a row's delete removes that reminder;
 * its empty state shows once none is left.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmListActivityTest {
    @Test
    fun comingRemindersAreListedAndOneIsDeleted() {
        BehindCheck.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val now = System.currentTimeMillis()
        runBlocking {
            Reminder.addRecord(RemindBean(eventID = 11, time = now + 3_600_000, title = "吃药"))
            Reminder.addRecord(RemindBean(eventID = 12, time = now + 7_200_000, title = "接孩子"))
            Reminder.addRecord(RemindBean(eventID = 13, time = now - 3_600_000, title = "过去的"))
        }
        val activity = Robolectric.buildActivity(AlarmListActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        fun settle(count: Int) {
            val end = System.currentTimeMillis() + 10_000
            while (list.adapter?.itemCount != count && System.currentTimeMillis() < end) {
                Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
            }
        }
        settle(2)
        assertEquals(2, list.adapter?.itemCount)
        // The empty state shows only once the last reminder is gone.
        fun empty() = listOf(R.id.iv_empty, R.id.tv_empty, R.id.tv_empty_desc).map { activity.findViewById<View>(it)!!.visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), empty())

        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        list.getChildAt(0).findViewById<View>(R.id.ll_delete)!!.performClick()
        settle(1)
        assertEquals(1, list.adapter?.itemCount)
        assertEquals(listOf(12L), runBlocking { Reminder.queryRecord() }.map { it.eventID }.filter { it != 13L })
        list.layout(0, 0, 1920, 1080)
        list.getChildAt(0).findViewById<View>(R.id.ll_delete)!!.performClick()
        settle(0)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), empty())
    }
}

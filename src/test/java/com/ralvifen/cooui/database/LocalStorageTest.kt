package com.ralvifen.cooui.database

import android.os.Looper
import bean.RemindBean
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.utils.Reminder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The database and cache stores, through the app's reminders and its daily launch count. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {

    @Test
    fun remindersAndLaunchCountAreStoredAndReadBack() = runBlocking {
        BehindCheck.start()
        val hourAgo = System.currentTimeMillis() - 3_600_000
        Reminder.addRecord(RemindBean(eventID = 41, time = hourAgo, title = "take pills"))
        Reminder.addRecord(RemindBean(eventID = 42, time = hourAgo, title = "walk", rrule = "FREQ=DAILY"))
        assertEquals("walk", Reminder.queryRecord(42)!!.title)

        // On start the app drops one-off reminders past due, and keeps repeating ones.
        Reminder.evictExpiredData()
        val end = System.currentTimeMillis() + 10_000
        while (Reminder.queryRecord(41) != null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(Reminder.queryRecord(41))
        assertEquals(listOf(42L), Reminder.queryRecord().map { it.eventID })

        // The launch count is kept in the shared-preferences cache: counted once per process and day.
        val first = OpeningDataHelper.getAppDailyLaunchTimes()
        assertEquals(first, OpeningDataHelper.getAppDailyLaunchTimes())
        assertEquals(1, first)
    }
}

/*
 * Stores in the default shared persistence the day, as a yyyyMMdd string, when the annual summary
 * was used and when a skit was created, and keeps a per-day app launch counter. The counter resets
 * when the stored launch date differs from today. An in-memory flag makes only the first call in a
 * process increment the count; later calls on the same day just read it.
 */
package com.selsarix.agent.butler.chat.opening

import com.ralvifen.cooui.cache.ISharedPersistence
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object OpeningDataHelper {

    /**
     * Day-level pattern: any two times on the same calendar day format to the same string, which
     * the date comparison relies on.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    suspend fun updateAnnualSummaryUsed() {
        val date = dateFormat.format(Calendar.getInstance().time)
        ISharedPersistence.getDefault().putString("key_annual_summary_used",date)
    }

    suspend fun updateSkitsCreate() {
        val date = dateFormat.format(Calendar.getInstance().time)
        ISharedPersistence.getDefault().putString("key_skit_created",date)
    }

    /**
     * Lives only as long as this object, so each new process counts one launch on its first call.
     */
    private var launchCountedToday = false

    suspend fun getAppDailyLaunchTimes(): Int{
        val date = dateFormat.format(Calendar.getInstance().time)
        val persistence = ISharedPersistence.getDefault()
        val last = persistence.getString("key_app_daily_launch_date","")
        if(date == last) {
            if (launchCountedToday) {
                return persistence.getInt("key_app_daily_launch_times", 0) ?: 0
            }
        }else{
            // New day: the count restarts at 0 before the increment below, so yesterday's stored 5
            // becomes 1 on the first call today.
            persistence.putString("key_app_daily_launch_date",date)
            persistence.putInt("key_app_daily_launch_times", 0)
            launchCountedToday = false
        }
        val times = persistence.getInt("key_app_daily_launch_times",0)
        persistence.putInt("key_app_daily_launch_times", (times ?: 0) + 1)
        launchCountedToday = true
        return persistence.getInt("key_app_daily_launch_times",0) ?: 0
    }

    suspend fun getLastAnnualSummaryUsedDate(): String {
        return ISharedPersistence.getDefault().getString("key_annual_summary_used","") ?: ""
    }

    suspend fun getLastSkitsCreateDate(): String {
        return ISharedPersistence.getDefault().getString("key_skit_created","") ?: ""
    }
}

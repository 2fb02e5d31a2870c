/*
 * Checks a remote app store for a newer build of this app, downloads it through the system
 * DownloadManager, and opens the package installer once the download is complete. onResume drives
 * the flow: it first tries to finish a pending download via checkDownload, otherwise, when the
 * last check was not today, runs checkUpdate, which shows UpgradeDialog and calls download if that
 * returns true. download stores the enqueued id and target version under "donwload_id" and
 * "donwload_version"; DonwloadReceiver and checkDownload read these to match a finished download,
 * and install or checkDownload clear them.
 */
package com.selsarix.agent.butler.upgrade

import android.app.ActivityManager
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.format.DateUtils
import androidx.lifecycle.whenResumed
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.seconds2mill
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import kotlinx.coroutines.delay
import app.player.log.Logger2

object UpgradeManager {
    val sharedPersistence = ISharedPersistence.getDefault()
    /**
     * Used by download, install and checkDownload; the receiver gets its own instance from the
     * broadcast context instead.
     */
    val downloadManager = glContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Runs only after UpgradeDialog.show returns true in checkUpdate. A failed request or parse is
     * logged and ends the call without enqueuing anything.
     */
    private suspend fun download(bean: AppDetailInfoBean) {
        val packageName = glContext.packageName
        val info: DownloadInfo? = try {
            val path = HomeServerEntry.APP_STORE_V4_PATH.service.getdDownloadInfo(pkg = packageName, cVaid = CcSystemUtil.vaid)
            Logger2.i("OnlineIconDiskCache", "http appIconList : $path")
            withIO { JsonUtil.parseObject<DownloadInfo>(path, object : TypeToken2<DownloadInfo>() {}.type) }
        } catch (e: Throwable) {
            Logger2.e("OnlineIconDiskCache", "", e)
            null
        }
        Logger2.i("UpgradeManager", "download() getdDownloadInfo: $info")
        if (info == null) return
        val uri = Uri.parse(info.download)
        val request = DownloadManager.Request(uri).apply {
            // The version code is part of the file name, so each target version gets its own file
            // in the public Downloads directory.
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "kuxiaoling_${bean.data.versioncode}.apk")
        }
        val downloadId = downloadManager.enqueue(request)
        Logger2.i("UpgradeManager", "download() downloadId: $downloadId")
        ToastUtils.showLong("后台下载中...")

        // Both values are saved together: the receiver matches the id against the broadcast, and
        // checkDownload compares the version with the installed one.
        sharedPersistence.putLong("donwload_id", downloadId)
        sharedPersistence.putInt("donwload_version", bean.data.versioncode.toInt())
    }

    /**
     * Handles download-complete broadcasts and installs only when the stored id matches the
     * completed one, the status is successful and this app is in the foreground.
     */
    class DonwloadReceiver : BroadcastReceiver() {

        /**
         * True when a running process named after this app's package reports foreground
         * importance; a null process list counts as background.
         */
        private fun isAppInForeground(): Boolean {
            val activityManager = glContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses = activityManager.runningAppProcesses ?: return false
            val packageName = glContext.packageName
            for (process in runningProcesses) {
                if (process.processName == packageName && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
            return false
        }

        override fun onReceive(context: Context, intent: Intent) {
            Logger2.i("UpgradeManager", "onReceive() context: $context, intent: $intent")
            if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // A missing extra yields 0, which is then queried like any other id.
            val completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            val query = DownloadManager.Query().apply { setFilterById(completedDownloadId) }
            val status = manager.query(query).use { cursor ->
                if (!cursor.moveToFirst()) return
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
            Logger2.i("UpgradeManager", "onReceive() status: $status")

            // The status is read synchronously above; the stored id and foreground check run
            // inside the coroutine. In the background the keys stay, so checkDownload can install
            // on a later resume.
            launch {
                val downloadId = sharedPersistence.getLong("donwload_id", -1)
                val isResume = isAppInForeground()
                Logger2.i("UpgradeManager", "onReceive() isResume: $isResume, long: $downloadId, longExtra: $completedDownloadId ")
                if (status == DownloadManager.STATUS_SUCCESSFUL && downloadId == completedDownloadId && isResume) {
                    install(downloadId)
                }
            }
        }
    }

    /**
     * Passes the downloaded APK's content uri to the installer as a new task with read and write
     * uri grants, then clears both stored keys so the download is not offered again.
     */
    suspend fun install(id: Long) {
        val uri = downloadManager.getUriForDownloadedFile(id)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        glContext.startActivity(intent)
        sharedPersistence.remove("donwload_id")
        sharedPersistence.remove("donwload_version")
        Logger2.i("UpgradeManager", "install() id: $id")
    }

    /**
     * Returns true only when a stored download succeeded and is newer than the installed build,
     * scheduling install for when the activity is resumed. With no stored id it returns false at
     * once.
     */
    suspend fun checkDownload(activity: BaseActivity): Boolean {
        val id = sharedPersistence.getLong("donwload_id", -1L)
        if (id < 0) return false
        val query = DownloadManager.Query().apply { setFilterById(id) }
        val status: Int? = downloadManager.query(query).use { cursor ->
            if (!cursor.moveToFirst()) null else {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)).also {
                    Logger2.i("UpgradeManager", "onReceive() status: $it")
                }
            }
        }

        // A pending or failed download keeps its keys, so the next resume checks it again.
        if (status == null || status != DownloadManager.STATUS_SUCCESSFUL) return false
        val downloadVersion = sharedPersistence.getInt("donwload_version")
        // For example, installed 120 with stored 121 installs; stored 120 means that version is
        // already in place, so the keys are dropped.
        if(CcAppUtil.getVersionCode() < downloadVersion){
            activity.whenResumed {
                install(id)
            }
            return true
        } else {
            sharedPersistence.remove("donwload_id")
            sharedPersistence.remove("donwload_version")
            return false
        }
    }

    /**
     * The result only says whether the dialog was scheduled, not whether the user accepted it.
     */
    suspend fun checkUpdate(activity: BaseActivity): Boolean {
        val currentVersionCode = CcAppUtil.getVersionCode()
        val packageName = glContext.packageName
        val bean = try {
            val path = HomeServerEntry.APP_STORE_V4_PATH.service.getAppDetail(pkg = packageName, cVaid = CcSystemUtil.vaid)
            Logger2.i("OnlineIconDiskCache", "http appIconList : $path")
            withIO { JsonUtil.parseObject<AppDetailInfoBean>(path, object : TypeToken2<AppDetailInfoBean>() {}.type) }
        } catch (e: Throwable) {
            Logger2.e("OnlineIconDiskCache", "", e)
            null
        }


        Logger2.i("UpgradeManager", "checkUpdate() appUpdateWithPolicy: $bean")
        if (bean == null) return false

        val info = bean.data


        // Missing data or version becomes 0, which never exceeds the installed code, so the method
        // returns false. Server 121 against installed 120 continues.
        val latestVersionCode = info?.versioncode?.toInt() ?: 0
        if (latestVersionCode <= currentVersionCode) return false

        // whenResumed suspends until the activity is resumed, so the dialog and download start
        // only on a resumed screen.
        activity.whenResumed {
            val show = UpgradeDialog.show(activity, bean)
            if (show) download(bean)
        }
        return true
    }

    suspend fun onResume(activity: MainActivity) {

        // A finished pending download takes priority over a new server check.
        if (checkDownload(activity)) return

        val lastCheckTime = sharedPersistence.getLong("check_time")
        if (DateUtils.isToday(lastCheckTime)) return
        delay(3.seconds2mill)
        // The time is saved before checkUpdate runs, so a failed request still counts as today's
        // check.
        sharedPersistence.putLong("check_time", currentTime)
        checkUpdate(activity)
    }

}

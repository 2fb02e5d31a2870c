/*
 * Fetches a player for one urlType in four stages: download the plugin file, load the plugin from
 * that file, get the player data, then initialize the player SDK. loadPlayer drives
 * loadPlayerFlow, which calls the four companion helpers in order and reports exactly one outcome
 * to the listener: onSuccess, onError or onCancel. Each helper asks a shared manager object, keyed
 * by urlType, to start its work, then polls that manager every 20 ms until it returns data,
 * reports an error, the task is cancelled, or 6000 rounds pass. The isCanceled flag is checked
 * after every stage, and cancel() clears the task's entries in three of the managers by tag and
 * urlType.
 */
package com.selsarix.player.plugin.sdk.task

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.plugin.PluginRedownloadUtil
import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.PluginLogger
import com.selsarix.player.plugin.sdk.task.common.PluginDownloadManager
import com.selsarix.player.plugin.sdk.task.common.PluginLoadManager
import com.selsarix.player.plugin.sdk.task.data.DownloadGetData
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData
import com.selsarix.player.plugin.sdk.task.player.PlayerInitSdkManager
import com.selsarix.player.plugin.sdk.task.player.PlayerLoadManager
import java.io.File
import java.io.Serializable
import app.player.log.Logger2

/**
 * One instance serves one request; tag together with urlType identifies its entries in the
 * managers, and ignoredPlayerLoad stops the flow once the plugin is loaded.
 */
class GetPlayerTask(
    val context: Context,
    val urlType: String,
    val pluginName: String,
    val tag: String,
    val listener: PlayerGetApi.PlayerGetListener,
    val extraParams: Bundle?,
    val ignoredPlayerLoad: Boolean = false,
){
    /**
     * Volatile so that a cancel() made on another thread is seen by the polling loops, which read
     * this flag between sleeps.
     */
    @Volatile
    var isCanceled: Boolean = false
        private set

    /**
     * Built once on first use; the hex identity hash tells apart the log lines of several tasks
     * that share the same tag.
     */
    private val printTag by lazy { " GetPlayerTask@" + Integer.toHexString(hashCode()) + " " + tag }

    /**
     * Fires listener.onCancel every time it returns true, so callers return right after a true
     * result to keep the listener from getting a second outcome.
     */
    fun checkCanceled(): Boolean {
        if (isCanceled) {
            listener.onCancel(urlType)
            Logger2.ig(logTag, "is canceled...")
            return true
        }
        return false
    }

    /**
     * The flag is set before the managers are cleared, so a helper that is still polling breaks
     * out on its next round; any exception from the clears is only logged.
     */
    fun cancel() {
        try {
            isCanceled = true
            Logger2.i(logTag, "cancel $urlType")
            PluginDownloadManager.clear(tag, urlType)
            PluginLoadManager.clear(tag, urlType)
            PlayerLoadManager.clear(tag, urlType)
        } catch (e: Exception) {
            Logger2.w(logTag, "cancel $urlType", e)
        }
    }

    val logTag: String
        get() = printTag

    /**
     * Carries the message and exception that loadPlayerFlow passes to listener.onError; either
     * field may be null, for example when a wait is broken by cancel and the manager holds no
     * error.
     */
    data class ResInfo(val msg: String? = null, val exp: Exception? = null): Serializable

    /**
     * Returns false only when a broken plugin file needs a new download, which tells loadPlayer to
     * run a second pass; every other exit returns true because the listener has already been told
     * the outcome.
     */
    fun loadPlayerFlow(isCommonFlow : Boolean) : Boolean {
        Logger2.ig(logTag, "loadPlayerFlow isCommonFlow:$isCommonFlow $urlType")

        // The cancel check runs before the first stage and again after each stage, since a stage
        // can end early on cancel with empty data, and that must be reported as onCancel rather
        // than as an error.
        try {
            //下载终止
            if (checkCanceled()) {
                return true
            }
            // 下载
            val (pluginFileInfo, pluginFileErrorInfo) = getPluginFileInfo(this)
            if (checkCanceled()) {
                return true
            }
            if (pluginFileInfo == null) {
                //下载完成失败
                Logger2.ig(logTag, "---> pluginFileInfo return ERROR $pluginFileErrorInfo")
                listener.onError(urlType, pluginFileErrorInfo?.msg, pluginFileErrorInfo?.exp)
                return true
            }
            Logger2.ig(logTag, "---> pluginFileInfo $pluginFileInfo")
            // 加载
            val (pluginLoaded, pluginLoadErrorInfo) = loadPlugin(this, pluginFileInfo.file)
            if (checkCanceled()) {
                return true
            }
            if (!pluginLoaded) {
                //加载完成失败
                Logger2.ig(logTag, "---> pluginLoaded return ERROR $pluginLoadErrorInfo")
                // A redownload is tried only on the first pass and only when loading threw an
                // exception; on the second pass (isCommonFlow false) the load error goes straight
                // to onError, so the flow runs at most twice.
                if (isCommonFlow && pluginLoadErrorInfo?.exp != null) {
                    if (PluginRedownloadUtil.isNeedReDownloadPlugin(context, pluginLoadErrorInfo.exp,
                            pluginName, urlType, pluginFileInfo.file)) {
                        // Clears this task's download entry before the retry pass, so that pass
                        // calls PluginDownloadManager.download again instead of finding the result
                        // of this run.
                        PluginDownloadManager.clear(tag, urlType)
                        Logger2.d(logTag, "---> WARNING load plugin zip File broken reDownload again")
                        PluginLogger.onPluginFileBrokenLog(urlType, pluginLoadErrorInfo.msg, pluginLoadErrorInfo.exp)
                        // No listener callback is made on this path; the outcome is reported later
                        // by the second pass.
                        return false //直接返回由后续流程去重新加载
                    }
                }
                listener.onError(urlType, pluginLoadErrorInfo?.msg, pluginLoadErrorInfo?.exp)
                return true
            }

            Logger2.ig(logTag, "---> pluginLoaded success ignoredPlayer:$ignoredPlayerLoad")
            // In this mode the result wraps only the context, and the player lookup and SDK init
            // stages are never run.
            if (ignoredPlayerLoad) {
                //结果成功
                Logger2.ig(logTag, "on end ---> success in ignored player mode")
                listener.onSuccess(urlType, PlayerGetData(context))
                return true
            }
            // 初始化播放器
            val (playerInfo, playerInfoErrorInfo) = getPlayerInfo(this)
            if (checkCanceled()) {
                return true
            }
            if (playerInfo == null) {
                //初始播放器失败
                Logger2.ig(logTag, "---> playerInfo return ERROR $playerInfoErrorInfo")
                listener.onError(urlType, playerInfoErrorInfo?.msg, playerInfoErrorInfo?.exp)
                return true
            }

            Logger2.ig(logTag, "---> playerInfo $playerInfo")
            // 初始化播放器SDK
            val (playerInSdk, playerInSdkErrorInfo) = initPlayerSdk(this, playerInfo)
            if (checkCanceled()) {
                return true
            }
            if (!playerInSdk) {
                //初始播放器失败
                Logger2.ig(logTag, "---> playerInit return ERROR $playerInSdkErrorInfo")
                listener.onError(urlType, playerInSdkErrorInfo?.msg, playerInSdkErrorInfo?.exp)
                return true
            }

            Logger2.ig(logTag, "---> playerInit success")
            // A last cancel check, so a cancel that arrives after SDK init still ends in onCancel
            // instead of onSuccess.
            if (checkCanceled()) {
                return true
            }

            //结果成功
            Logger2.ig(logTag, "on end ---> success $playerInfo")
            listener.onSuccess(urlType, playerInfo)

        } catch (ex: Exception) {
            // 加载异常
            Logger2.w(logTag, "load player", ex)
            // An exception thrown after a cancel is reported as onCancel; otherwise it becomes
            // onError with a fixed message, and no retry pass runs.
            if (checkCanceled()) {
                return true
            }

            listener.onError(urlType, "播放器加载失败，-6", ex)
        }

        return true
    }

    /**
     * Example: the first pass finds a broken zip and returns false, so the second pass runs the
     * whole flow again from the download stage with redownload turned off.
     */
    fun loadPlayer() {
        if (!loadPlayerFlow(true)) {
            loadPlayerFlow(false)
        }
    }

    companion object {


        /**
         * 获取播放器信息
         */
        @JvmStatic
        fun getPlayerInfo(getPlayerTask: GetPlayerTask): Pair<PlayerGetData?, ResInfo?>  {
            // The start time is passed to the instantiate log so it can measure the duration.
            val start = SystemClock.uptimeMillis()
            // Read before loadPlayer is called, so it shows whether an earlier request had already
            // begun the player load for this urlType.
            val alreadyInit = PlayerLoadManager.hasInit(getPlayerTask.urlType)
            PlayerLoadManager.loadPlayer(getPlayerTask.tag, getPlayerTask.urlType, getPlayerTask.pluginName, getPlayerTask.context)

            var savedInfo = PlayerLoadManager.getInitData(getPlayerTask.urlType)
            var error: ResInfo? = null
            // Polling waits at most 6000 rounds of 20 ms, which is at least 120 s, and ends early
            // on data, on a stored error, or on cancel.
            if (savedInfo == null) {
                // 等待加载
                var i = 0
                while (i < 100 * 60) {
                    Thread.sleep(20)
                    savedInfo = PlayerLoadManager.getInitData(getPlayerTask.urlType)
                    if (savedInfo != null) {
                        break
                    }
                    val errorInfo = PlayerLoadManager.getErrorInfo(getPlayerTask.urlType)
                    if (errorInfo != null) {
                        break
                    }
                    if (getPlayerTask.isCanceled) {
                        break
                    }

                    i++
                }

                // 超时
                var isTimeOut = false
                // Only a loop that ran all its rounds leaves i at 6000; an early break leaves it
                // lower, for example i = 5 after data arrives on the sixth check, so that is not
                // counted as a timeout.
                if (i >= 100 * 60) {
                    Logger2.ig(getPlayerTask.logTag, "getPlayerInfo abort time out~")
                    isTimeOut = true
                }

                // On timeout the message is replaced by a fixed one, but any stored exception is
                // still passed on; after a cancel both fields may be null.
                if (savedInfo == null) {
                    // 错误处理
                    val errorInfo = PlayerLoadManager.getErrorInfo(getPlayerTask.urlType)
                    error = ResInfo(
                        if (isTimeOut) "播放器加载失败，-40001" else errorInfo?.first,
                        errorInfo?.second
                    )
                }
            }

            // The log is skipped when the data was already there from an earlier init, so a reused
            // result is not counted twice.
            if (!alreadyInit || savedInfo == null) {
                if (!getPlayerTask.isCanceled) {
                    PluginLogger.onPluginInstantiateLog(
                        getPlayerTask.urlType,
                        savedInfo != null,
                        start,
                        error?.msg,
                        error?.exp
                    )
                } else {
                    Logger2.ig(getPlayerTask.logTag, "getPlayerInfo canceled~")
                }
            }

            return Pair<PlayerGetData?, ResInfo?>(savedInfo, error)
        }

        @JvmStatic
        fun getPluginFileInfo(getPlayerTask: GetPlayerTask): Pair<DownloadGetData?, ResInfo?>  {
            var error: ResInfo? = null

            val start = SystemClock.uptimeMillis()
            PluginDownloadManager.download(getPlayerTask.tag, getPlayerTask.urlType, getPlayerTask.pluginName)

            var downloadData : DownloadGetData? = PluginDownloadManager.getInitData(getPlayerTask.urlType)
            // Data that is already present skips both the wait and the log, and error stays null.
            if (downloadData == null) {
                // 等待下载
                var i = 0
                while (i < 100 * 60) {
                    Thread.sleep(20)
                    downloadData = PluginDownloadManager.getInitData(getPlayerTask.urlType)
                    if (downloadData != null) {
                        break
                    }
                    val errorInfo = PluginDownloadManager.getErrorInfo(getPlayerTask.urlType)
                    if (errorInfo != null) {
                        break
                    }
                    if (getPlayerTask.isCanceled) {
                        break
                    }

                    i++
                }

                // 超时
                var isTimeOut = false
                if (i >= 100 * 60) {
                    Logger2.ig(getPlayerTask.logTag, "getPluginFileInfo abort time out~")
                    isTimeOut = true
                }

                if (downloadData == null) {
                    val errorInfo = PluginDownloadManager.getErrorInfo(getPlayerTask.urlType)
                    error = ResInfo(
                        if (isTimeOut) "播放器加载失败，-10001" else errorInfo?.first,
                        errorInfo?.second
                    )
                }
                if (downloadData == null || downloadData.download) {
                    if (!getPlayerTask.isCanceled) {
                        PluginLogger.onPluginDownLoadLog(
                            getPlayerTask.urlType,
                            downloadData != null,
                            start, error?.msg, error?.exp
                        )
                    } else {
                        Logger2.ig(getPlayerTask.logTag, "getPluginFileInfo canceled~")
                    }
                }
            }
            // The plugin cache info is printed only for a real, non-test file on a task that was
            // not cancelled.
            if (downloadData != null && !getPlayerTask.isCanceled && !downloadData.testFile) {
                CcMovieDownloader.printPluginCacheInfo(getPlayerTask.pluginName)
            }
            return Pair<DownloadGetData?, ResInfo?>(downloadData, error)
        }

        /**
         * 加载插件
         */
        @JvmStatic
        fun loadPlugin(getPlayerTask: GetPlayerTask, pluginFile : File): Pair<Boolean, ResInfo?>  {
            // The inject start log is written only the first time this urlType is loaded, but a
            // failure is logged on every call.
            val start = SystemClock.uptimeMillis()
            var error: ResInfo? = null

            val alreadyInit = PluginLoadManager.hasInit(getPlayerTask.urlType)
            PluginLoadManager.loadPlugin(
                getPlayerTask.tag,
                getPlayerTask.urlType,
                getPlayerTask.pluginName,
                getPlayerTask.context,
                pluginFile
            )

            if (!alreadyInit) {
                PluginLogger.onPluginInjectStartLog(getPlayerTask.urlType)
            }

            // 加载完成
            var loaded = PluginLoadManager.getInitData(getPlayerTask.urlType)
            if (loaded == null) {
                // 等待加载
                var i = 0
                while (i < 100 * 60) {
                    Thread.sleep(20)
                    loaded = PluginLoadManager.getInitData(getPlayerTask.urlType)
                    if (loaded != null) {
                        break
                    }
                    val errorInfo = PluginLoadManager.getErrorInfo(getPlayerTask.urlType)
                    if (errorInfo != null) {
                        break
                    }
                    if (getPlayerTask.isCanceled) {
                        break
                    }

                    i++
                }

                // 超时
                var isTimeOut = false
                if (i >= 100 * 60) {
                    Logger2.ig(getPlayerTask.logTag, "loadPlugin abort time out~")
                    isTimeOut = true
                }

                // The manager's result is a nullable Boolean, so a stored false also counts as a
                // failure here, and null means no answer has been given yet.
                if (loaded != true) {
                    val errorInfo = PluginLoadManager.getErrorInfo(getPlayerTask.urlType)
                    error = ResInfo(
                        if (isTimeOut) "播放器加载失败，-30001" else errorInfo?.first,
                        errorInfo?.second
                    )
                }
            }

            // Success is logged only for a first load; when the first check already returned
            // false, the wait is skipped and the fail log gets a null message.
            if (!getPlayerTask.isCanceled) {
                if (loaded == true) {
                    if (!alreadyInit) {
                        PluginLogger.onPluginInjectSuccessLog(getPlayerTask.urlType, start)
                    }
                } else {
                    PluginLogger.onPluginInjectFailLog(
                        getPlayerTask.urlType,
                        start,
                        error?.msg,
                        error?.exp
                    )
                }
            } else {
                Logger2.ig(getPlayerTask.logTag, "loadPlugin canceled~")
            }
            // Both null and false give false, so the caller sees a single success flag.
            return Pair<Boolean, ResInfo?>(loaded != null && loaded, error)
        }

        /**
         * 初始化播放器
         */
        @JvmStatic
        fun initPlayerSdk(getPlayerTask: GetPlayerTask, playerInfo : PlayerGetData) : Pair<Boolean, ResInfo?> {
            // This stage checks for stored init data before it starts the SDK init, so a urlType
            // that is already initialized returns at once without a log.
            val start = SystemClock.uptimeMillis()
            var error: ResInfo? = null

            // initPlayer is called only when no result is stored; the extra bundle reaches the SDK
            // only on that first init.
            var loaded = PlayerInitSdkManager.getInitData(getPlayerTask.urlType)
            if (loaded == null) {
                PlayerInitSdkManager.initPlayer(
                    getPlayerTask.tag,
                    getPlayerTask.urlType,
                    getPlayerTask.context,
                    playerInfo,
                    getPlayerTask.extraParams
                )

                // 等待播放器加载
                var i = 0
                while (i < 100 * 60) {
                    Thread.sleep(20)
                    loaded = PlayerInitSdkManager.getInitData(getPlayerTask.urlType)
                    if (loaded != null) {
                        break
                    }
                    val errorInfo = PlayerInitSdkManager.getErrorInfo(getPlayerTask.urlType)
                    if (errorInfo != null) {
                        break
                    }
                    if (getPlayerTask.isCanceled) {
                        break
                    }
                    i++
                }

                // 超时
                var isTimeOut = false
                if (i >= 100 * 60) {
                    Logger2.ig(getPlayerTask.logTag, "initPlayerSdk abort time out~")
                    isTimeOut = true
                }

                // Same timeout rule as the other stages: the fixed message replaces the stored one
                // only when all 6000 rounds ran.
                if (loaded != true) {
                    val errorInfo = PlayerInitSdkManager.getErrorInfo(getPlayerTask.urlType)
                    error = ResInfo(
                        if (isTimeOut) "播放器加载失败，-70001" else errorInfo?.first,
                        errorInfo?.second
                    )
                }

                // Logged whether the init succeeded or failed, but only when this call started the
                // init and the task was not cancelled.
                if (!getPlayerTask.isCanceled) {
                    PluginLogger.onPluginInSdkLog(
                        getPlayerTask.urlType,
                        loaded == true,
                        start,
                        error?.msg,
                        error?.exp
                    )
                } else {
                    Logger2.ig(getPlayerTask.logTag, "initPlayerSdk canceled~")
                }
            }

            // Null from a cancel or timeout also yields false, and the error then explains the
            // failure to loadPlayerFlow.
            return Pair<Boolean, ResInfo?>(loaded == true, error)
        }
    }
}

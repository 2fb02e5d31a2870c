/*
 * Runs at most one background action per urlType key at a time and caches what it produced. init
 * marks a Data entry as doing and starts the action through bolts Task.callInBackground. The
 * action must later call callbackSuccess or callbackFail, which fill in data or error and clear
 * doing. dataMap holds per-key progress and results, while initDoneMap holds the keys whose latest
 * run succeeded. init and both callbacks are synchronized on the instance; clear and the getters
 * are not.
 */
package com.selsarix.player.plugin.sdk.task.common

import android.os.SystemClock
import bolts.Task
import app.player.log.Logger2
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

class SingleExecuteTask<T>(private val printTag: String, private val initOnlyOnce: Boolean = false) : IPlayerTask<T> {

    /**
     * time is the uptime when the run started, so the callbacks can log elapsed milliseconds.
     */
    data class Data<T>(
        var doing: Boolean = false,
        var data: T? = null,
        var error: Pair<String?, Exception?>? = null,
        val time: Long) : Serializable

    private val initDoneMap = ConcurrentHashMap<String, Boolean>()
    private val dataMap = ConcurrentHashMap<String, Data<T>>()

    override fun hasInit(urlType: String): Boolean = (initDoneMap[urlType] == true)

    override fun getErrorInfo(urlType: String): Pair<String?, Exception?>? = dataMap[urlType]?.error

    override fun getInitData(urlType: String): T? = dataMap[urlType]?.data

    @Synchronized
    override fun init(tag: String, urlType: String, action: ((String) -> Unit)): Boolean {
        Logger2.ig(printTag, "$tag init $urlType onlyOnce:$initOnlyOnce")
        // With initOnlyOnce, a cached result makes init return true at once. Otherwise the cached
        // result is dropped so the action runs again.
        val lastData = dataMap[urlType]?.data
        if (lastData != null) {
            if (initOnlyOnce) {
                Logger2.ig(printTag, "$tag already init DONE $urlType, return")
                return true
            } else {
                Logger2.ig(printTag, "$tag clear last init done $urlType")
                dataMap.remove(urlType)
            }
        }

        // A failed entry has doing false and data null, so it passes both checks and is retried.
        val isDoing = dataMap[urlType]?.doing
        if (isDoing == true) {
            Logger2.ig(printTag, "$tag/$printTag already init ing $urlType, return")
            return false
        }

        Logger2.ig(printTag, "$tag start $urlType")
        dataMap[urlType] = Data(true, null, null, SystemClock.uptimeMillis())

        Logger2.ig(printTag, "$tag action ing $urlType")
        // init returns false even when it starts the action, so true means only that a cached
        // result was reused.
        Task.callInBackground {
            try {
                action.invoke(tag)
            } catch (e: Exception) {
                callbackFail(tag, urlType, e.message, e)
            }
        }
        return false
    }

    @Synchronized
    override fun callbackSuccess(tag: String, urlType: String, data: T) {
        // Elapsed milliseconds since init, or -1 when no entry exists, for example after clear. In
        // that case apply does nothing, but initDoneMap is still set.
        val tsd = dataMap[urlType]?.let { it.time.let { SystemClock.uptimeMillis() - it } } ?: -1L
        dataMap[urlType]?.apply {
            this.data = data
            this.error = null
            this.doing = false
        }
        initDoneMap[urlType] = true
        Logger2.ig(printTag, "$tag end onSuccess $urlType tsd:${tsd}ms")
    }

    @Synchronized
    override fun callbackFail(tag: String, urlType: String, msg: String?, exception: Exception?) {
        val tsd = dataMap[urlType]?.let { it.time.let { SystemClock.uptimeMillis() - it } } ?: -1L
        val error = Pair(msg, exception)
        dataMap[urlType]?.apply {
            this.error = error
            this.data = null
            this.doing = false
        }
        // Removing the done flag makes hasInit return false after a failure.
        initDoneMap.remove(urlType)
        Logger2.ig(printTag, "$tag end onFail $urlType tsd:${tsd}ms error:$error")
    }

    /**
     * Removing an entry while its action is still running makes the later callback log -1 and
     * store nothing.
     */
    override fun clear(tag: String, urlType: String) {
        Logger2.ig(printTag, "$tag clear $urlType")
        dataMap.remove(urlType)
    }
}

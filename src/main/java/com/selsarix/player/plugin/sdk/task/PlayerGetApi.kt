/*
 * Runs player loads on a background thread and hands each outcome to one caller on the main
 * thread, with separate bookkeeping for full loads (getPlayer) and preloads (preloadPlayer). Both
 * paths create a tag, record it as current and start loadPlayer through Task.callInBackground.
 * When the load ends, they compare the tag again so that only the newest request reports.
 * loadPlayer starts a GetPlayerTask whose ResultListener writes into the shared results map, and
 * loadPlayer polls that map until a value appears or time runs out. cancelPlayer clears one
 * urlType's token, task, result and current-player fields, which makes a running getPlayer drop
 * its result.
 */
package com.selsarix.player.plugin.sdk.task

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import bolts.Task
import bolts.CancellationTokenSource
import com.selsarix.player.plugin.sdk.CcMoviePlayer
import com.selsarix.player.plugin.sdk.PluginSdkFacade
import com.selsarix.player.plugin.sdk.PluginLogger
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData
import com.selsarix.player.plugin.sdk.task.player.PlayerInitSdkManager
import com.obbetia.framework.skysdk.util.PerformanceUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import app.player.log.Logger2
import app.runner.runMain

object PlayerGetApi {
    interface PlayerGetListener {
        fun onSuccess(urlType: String, player: PlayerGetData)
        fun onError(urlType: String, msg: String?, exception: Exception?)
        fun onCancel(urlType: String)
    }

    /**
     * Set by getPlayer and cleared by cancelPlayer; it is read only so the previous caller can be
     * told onCancel when a newer getPlayer arrives first.
     */
    @JvmField var playerListener: PlayerGetListener? = null
    @JvmField var preloadListener: CcMoviePlayer.PlayerPreloadListener? = null
    @JvmField var lastPreloadUrlType: String? = null
    @JvmField var lastPlayerUrlType: String? = null
    @JvmField var currentPreloadTag: String? = null
    @JvmField var currentPlayerTag: String? = null
    /**
     * Becomes true only once the current request has reported; while it is false, the next request
     * first sends onCancel to the previous listener.
     */
    @JvmField @Volatile var preloadDone: Boolean = false
    @JvmField @Volatile var playerDone: Boolean = false

    /**
     * These maps are keyed by urlType, so two pending requests for the same urlType share one
     * entry.
     */
    @JvmField val playerTokens = ConcurrentHashMap<String, CancellationTokenSource>()
    @JvmField val preloadTokens = ConcurrentHashMap<String, CancellationTokenSource>()
    /**
     * ResultListener writes this map and loadPlayer polls it: first holds the player on success,
     * and second and third hold the error message and exception.
     */
    @JvmField val results = ConcurrentHashMap<String, Triple<PlayerGetData?, String?, Exception?>>()
    /**
     * The entry is stored only after task.loadPlayer() returns, so cancelPlayer cannot reach a
     * task that is still in that call.
     */
    @JvmField val playerTasks = ConcurrentHashMap<String, GetPlayerTask>()

    /**
     * Tag is "l" plus the listener's hash in hex, e.g. "l1f3a9c", or "r" plus a random number
     * below 10000 when there is no listener, followed by "-" and a sequence number. It marks
     * which request is current.
     */
    private var tagSeq = 0
    private fun createTag(listener: Any?) = (if (listener != null) "l" + Integer.toHexString(listener.hashCode()) else "r" + Random.nextInt(10000)) + "-" + (++tagSeq)

    /**
     * shouldReleaseOld only picks the "Player" or "ApkPlugin" word for the tag and the logs. The
     * lock serializes callers, but the background block reads currentPlayerTag without it.
     */
    @Synchronized fun getPlayer(context: Context, urlType: String, shouldReleaseOld: Boolean = true, callListener: PlayerGetListener, bundle: Bundle?) {
        var prefix = if (shouldReleaseOld) "Player" else "ApkPlugin"
        val tag = "get$prefix#${createTag(callListener)}"
        lastPlayerUrlType?.let { last ->
            Logger2.ig("Player-GetApi", "Con get$prefix cancel last $lastPlayerUrlType if need")
            // Here onCancel runs on the calling thread, whereas preloadPlayer posts it to the main
            // thread.
            if (!playerDone) {
                playerListener?.onCancel(last)
            }
            // cancelPlayer nulls playerListener, lastPlayerUrlType and currentPlayerTag, and the
            // assignments below then set them for the new request, so this call must come first.
            cancelPlayer(tag, last)
        }
        playerDone = false
        playerListener = callListener
        lastPlayerUrlType = urlType
        currentPlayerTag = tag
        Logger2.ig("Player-GetApi", "Con get$prefix $urlType create task:$tag")
        val token = CancellationTokenSource()
        playerTokens[urlType] = token
        // Bolts checks the token before running the block, so a request cancelled before it starts
        // never loads; once running, it relies on the tag check instead.
        Task.callInBackground({
            // Full loads wait 15 s or 18 s instead of the 7500 ms default used by preloads; for
            // example, 15000 / 20 gives 750 polls.
            val timeout = if (PerformanceUtil.isHighPerformance()) 15 * 1000 else 18 * 1000
            val result = loadPlayer(tag, urlType, context, timeout, bundle)
            Logger2.ig("Player-GetApi", "Con get$prefix $urlType END $result")
            // A newer getPlayer or a cancelPlayer has replaced the current tag, so this result is
            // dropped. A newer getPlayer has already told this caller, so only a cancelPlayer is
            // reported here as a cancel.
            if (currentPlayerTag != tag) {
                Logger2.ig("Player-GetApi", "Con IGNORED $tag/${currentPlayerTag}")
                // The tag is checked again on the main thread, so a getPlayer that arrives in
                // between turns this into a silent drop.
                runMain({if (currentPlayerTag == null) callListener.onCancel(urlType)})
            } else {
                // This is set before posting, so a following getPlayer does not send onCancel to a
                // caller that already has its result.
                playerDone = true
                if (result.first != null) {
                    Logger2.ig("Player-GetApi", "Con SUCCESS ${result.first} $tag/$currentPlayerTag")
                    runMain({callListener.onSuccess(urlType, result.first!!)})
                } else {
                    Logger2.ig("Player-GetApi", "Con ERROR $tag/$currentPlayerTag")
                    runMain({callListener.onError(urlType, result.second, result.third)})
                }
            }
        }, token.token)
    }

    /**
     * Unlike getPlayer, this neither calls cancelPlayer nor cancels the old token; the old load
     * keeps running and its result is dropped by the tag check. A null listener gets nothing.
     */
    @Synchronized fun preloadPlayer(context: Context, urlType: String, shouldReleaseOld: Boolean = true, listener: CcMoviePlayer.PlayerPreloadListener? = null, bundle: Bundle? = null, keepTemp: Boolean = false) {
        var prefix = if (shouldReleaseOld) "Player" else "ApkPlugin"
        val tag = "pre$prefix#${createTag(listener)}"
        lastPreloadUrlType?.let { last ->
            Logger2.ig("Player-GetApi", "Pre cancel last $lastPreloadUrlType if need")
            if (!preloadDone) {
                // The old listener is captured before preloadListener is replaced below, so the
                // posted onCancel reaches it.
                val lastListener = preloadListener
                runMain({lastListener?.onCancel(last)})
            }
        }
        preloadDone = false
        preloadListener = listener
        lastPreloadUrlType = urlType
        currentPreloadTag = tag
        Logger2.ig("Player-GetApi", "Pre $urlType create task:$tag")
        val token = CancellationTokenSource()
        preloadTokens[urlType] = token
        Task.callInBackground({
            // With no timeout passed, the 7500 ms default applies, which is 375 polls of 20 ms.
            val result = loadPlayer(tag, urlType, context, bundle = bundle, keepTemp = keepTemp)
            Logger2.ig("Player-GetApi", "Pre get$prefix $urlType END $result")
            // A newer preloadPlayer has replaced the current tag and has already told this
            // listener onCancel, so the result is only dropped.
            if (currentPreloadTag != tag) {
                Logger2.ig("Player-GetApi", "Pre IGNORED $tag/$currentPreloadTag")
            } else {
                preloadDone = true
                if (result.first != null) {
                    Logger2.ig("Player-GetApi", "Pre SUCCESS ${result.first}")
                    runMain({listener?.onSuccess(urlType)})
                } else {
                    Logger2.ig("Player-GetApi", "Pre ERROR $urlType")
                    runMain({listener?.onError(urlType, result.second, result.third)})
                }
            }
        }, token.token)
    }

    /**
     * This blocks its thread. It returns the player from results, or null on error or timeout. The
     * message is taken from a thrown exception first, then the timeout text, then the listener's
     * error message.
     */
    private fun loadPlayer(tag: String, urlType: String, context: Context, timeout: Int = 7500, bundle: Bundle?, keepTemp: Boolean = false): Triple<PlayerGetData?, String?, Exception?> {
        var msg: String? = null
        var result: PlayerGetData? = null
        var exception: Exception? = null
        val start = SystemClock.uptimeMillis()
        // This is read before the load, so the logging choice below reflects the state at the
        // start.
        val isInit = PlayerInitSdkManager.hasInit(urlType)
        var timeoutFlag = false
        try {
            // A stale result is cleared so that the poll only sees a value written for this
            // request.
            results.remove(urlType)
            val task = GetPlayerTask(context, urlType, PluginSdkFacade.getPluginNameByUrlType(urlType), tag, ResultListener(tag), bundle, keepTemp)
            task.loadPlayer()
            playerTasks[urlType] = task
            // Poll every 20 ms until the listener has stored a result or the attempts run out
            var i = 0
            // The break comes after i++ but before the limit check, so a result seen on the last
            // pass sets no timeout flag; a timeout under 20 runs no pass at all.
            while (i < timeout / 20) {
                Thread.sleep(20)
                i++
                if (results[urlType] != null) break
                if (i >= timeout / 20){
                    timeoutFlag = true
                    Logger2.ig("Player-GetApi", "loadPlayer $tag/$currentPlayerTag time out~")
                }
            }
        } catch (e: Exception) {
            exception = e
            Logger2.w("Player-GetApi", "loadPlayer $tag", exception)
            msg = exception.message
        }
        Logger2.ig("Player-GetApi", ">>> loadPlayer $tag $urlType END ${SystemClock.uptimeMillis() - start}ms")
        if (msg == null) {
            msg = if (timeoutFlag)  "播放器加载失败，-60001" else results[urlType]?.second
        }
        exception = exception ?: results[urlType]?.third
        // For a urlType that was already initialised only failures are logged; otherwise both
        // outcomes are.
        if (isInit && results[urlType]?.first == null) {
            result = results[urlType]?.first
            PluginLogger.onPluginGetLog(urlType, result != null, start, msg, exception)
        } else if (!isInit) {
            result = results[urlType]?.first
            PluginLogger.onPluginGetLog(urlType, result != null, start, msg, exception)
        }
        // The entry stays in results until cancelPlayer or the next loadPlayer for this urlType
        // removes it.
        return Triple(results[urlType]?.first, msg, exception)
    }

    /**
     * tag is used only for logging. Clearing currentPlayerTag makes a running getPlayer drop its
     * result and post onCancel to its caller.
     */
    fun cancelPlayer(tag: String, urlType: String) {
        Logger2.ig("Player-GetApi", "cancelPlayer $tag urlType:$urlType")
        if (lastPlayerUrlType != null) {
            Logger2.ig("Player-GetApi", "cancelPlayer clear last player listener")
        }
        playerTokens[urlType]?.cancel()
        playerTokens.remove(urlType)
        playerTasks[urlType]?.cancel()
        playerTasks.remove(urlType)
        results.remove(urlType)
        playerListener = null
        lastPlayerUrlType = null
        currentPlayerTag = null
    }
}

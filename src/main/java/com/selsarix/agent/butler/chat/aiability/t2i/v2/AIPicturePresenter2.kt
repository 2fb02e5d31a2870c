/*
 * Polls a remote AIGC query service for picture-generation results and publishes progress through
 * AigcResultFlows. queryPicture stores each sub-task of the given task in a concurrent map keyed
 * by taskId and registers the presenter. It then starts a background loop that queries every 5
 * seconds, copies finished results into the stored beans, drops them from the map and emits the
 * parent task. When the map empties, the task is posted to a store endpoint; otherwise the
 * leftover entries are marked failed. destroy ends the loop through a flag and by cancelling the
 * job.
 */
package com.selsarix.agent.butler.chat.aiability.t2i.v2

import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.bean.encry.BizBody
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.AIGCAdd
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.player.log.Logger2
import aigc.AigcResultFlows

class AIPicturePresenter2 {

    /**
     * Read at the start of each poll attempt, so setting it stops polling before the next query.
     */
    var destroyed = false

    var job: Job? = null

    /**
     * Holds the sub-tasks that are still pending. The values are the same objects held in
     * task.result, so updating them changes what every emission of task carries.
     */
    private val innerTaskMap by lazy {
        ConcurrentHashMap<String, AigcTaskResultBean<String>>()
    }

    companion object {
        const val TAG = "AIPicturePresenter2"

        val APP_ID: String by lazy {
            "YOUR_APP_ID"
        }
        val APP_SECRET: String by lazy {
            "YOUR_APP_SECRET"
        }
    }

    private suspend fun queryPictureMagic(
        asyncTaskId: String,
        taskType: String
    ): AigcTaskResult<String>? {
        // Any network or parsing exception is logged and turned into null, which the poll loop
        // treats as an empty answer and retries.
        return runCatching {
            val voicePath = HomeServerEntry.VOICE_PATH
            withIO {
                // The service returns raw JSON that is parsed into the typed result here
                val response = voicePath.service.aigcTaskQuery(asyncTaskId, taskType)
                JsonUtil.parseObject<AigcTaskResult<String>>(
                    response,
                    object : TypeToken2<AigcTaskResult<String>>() {}.type
                )
            }.apply {
                Logger2.i(TAG, "queryPictureMagic: pictureMagicQuery: $this")
            }
        }.onFailure {
            Logger2.i(TAG, "queryPictureMagic: error: ", it)
        }.getOrNull()
    }

    /**
     * 任务id与taskType对应，才能查询到结果
     */
    fun queryPicture(
        task: AigcTaskResult<String>
    ): Boolean {
        // Entries without a taskId are never tracked, so they cannot hold up completion.
        task.result?.forEach {
            val key = it.taskId
            if (key != null) {
                innerTaskMap[key] = it
            }
        }
        val asyncTaskId = task.asyncTaskId
        if (asyncTaskId == null) {
            Logger2.i(TAG, "requestPicture: error: asyncTaskId is null")
            return false
        }
        val taskType = task.asyncType
        if (taskType == null) {
            Logger2.i(TAG, "requestPicture: error: taskType is null")
            return false
        }

        // Registered before polling starts; removed when the polling job completes, however it ends.
        AigcResultFlows.addTask(this)
        job = launch {
            withIO {
                // Poll up to 31 times, every 5 seconds, until every task has finished
                for (attempt in 0 until 31) {
                    if (destroyed) break
                    delay(5_000)
                    val pictureMagic = queryPictureMagic(asyncTaskId, taskType)
                    if (pictureMagic?.result == null) {
                        Logger2.i(TAG, "requestPicture: error: queryPictureMagic is null")
                        continue
                    }
                    // Only items whose status is "2" or "-1" count as finished. All others stay in
                    // the map for the next attempt.
                    pictureMagic.result?.filter { item ->
                        item.taskStatus == "2" || item.taskStatus == "-1"
                    }?.forEach {
                        // Only ids still in the map are applied. A finished item that comes back
                        // in later polls is therefore copied and emitted only once.
                        val remove = it.taskId?.let { id -> innerTaskMap[id] }
                        if (remove != null) {
                            remove.taskStatus = it.taskStatus
                            remove.img = it.img
                            remove.textPrompt = it.textPrompt
                            remove.originData = it.originData
                            remove.title = it.title
                            remove.taskMsg = it.taskMsg
                            remove.action = it.action
                            remove.extraParams = it.extraParams
                            innerTaskMap.remove(it.taskId!!)
                            // The whole parent task is emitted once per finished sub-task, so
                            // three sub-tasks finishing in one poll give three emissions.
                            AigcResultFlows.pictureFlow.emit(task)
                            if (it.img?.url == null) {
                                Logger2.w(
                                    TAG,
                                    "任务成功，拿到的url是空: taskId: ${it.taskId}"
                                )
                            }
                        }
                    }
                    Logger2.i(TAG, "after queryPictureMagic: $pictureMagic: ")
                    // The store upload runs once, only after every tracked sub-task is resolved,
                    // and then the loop ends.
                    if (innerTaskMap.isEmpty()) {
                        Logger2.i(TAG, "queryPicture: 完成任务轮询")
                        val chatShareServer = HomeServerEntry.CHAT_SHARE_SERVER
                        val body: BizBody = AIGCAdd(task.asyncTaskId, AgentUseApi.getOpenId(), taskType, task)
                        body.bizType = "aigc_data_add"
                        withIO {
                            JsonUtil.parseObject<HttpResult<String>>(
                                chatShareServer.service.chatStore(body),
                                object : TypeToken2<HttpResult<String>>() {}.type
                            )
                        }
                        break
                    }
                }
                // This point is reached after a completed upload, after the attempts run out, or
                // after the destroyed flag breaks the loop. Only a non-empty map leads on to the
                // failure marking.
                if (innerTaskMap.isEmpty()) {
                    return@withIO
                }
                Logger2.w(TAG, "queryPicture: 轮询未完成: $innerTaskMap")
                // Each unresolved sub-task is forced to "-1" with a failure message, and the
                // parent task is emitted once per entry.
                innerTaskMap.entries.forEach {
                    it.value.taskStatus = "-1"
                    it.value.taskMsg = "任务失败"
                    AigcResultFlows.pictureFlow.emit(task)
                }
            }
        }
        // Tying removal to job completion makes it run whether the job finishes, is cancelled or
        // throws.
        job?.invokeOnCompletion { AigcResultFlows.removeTask(this@AIPicturePresenter2) }
        return true
    }

    fun destroy() {
        destroyed = true
        // Cancelling also interrupts a pending delay, so the loop does not have to wait for the
        // flag check.
        job?.cancel()
    }

}

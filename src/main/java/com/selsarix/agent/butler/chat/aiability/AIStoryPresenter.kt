/*
 * Polls a remote service for the results of an asynchronous story task and pushes finished
 * sub-tasks into AigcResultFlows.storyFlow. The public queryStory first records each sub-task by
 * id in a shared map. It then starts a background loop that calls the private queryStory every
 * five seconds. For each sub-task reported as finished, the loop copies the returned fields into
 * the stored bean, emits the caller's task and drops that id. The loop ends once the map is empty
 * or after 31 rounds.
 */
package com.selsarix.agent.butler.chat.aiability

import androidx.lifecycle.LifecycleOwner

import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean

import kotlinx.coroutines.delay

import java.util.Collections

import app.player.log.Logger2

import aigc.AigcResultFlows

class AIStoryPresenter(lifecycleOwner: LifecycleOwner) : LifecycleHolder(lifecycleOwner) {
    companion object {
        const val TAG = "AIStoryPresenter"
    }

    /**
     * Values are the same bean objects held in the caller's task.result, so the field writes below
     * also show up in the task that gets emitted. Every call on this presenter shares this map.
     */
    private val innerTaskMap by lazy {
        Collections.synchronizedMap(linkedMapOf<String, AigcTaskResultBean<String>>())
    }

    fun queryStory(task: AigcTaskResult<String>) {
        task.result?.let {
            it.forEach { t ->
                t.taskId?.let { id ->
                    innerTaskMap[id] = t
                }
            }
        }
        // Without an async id, nothing is polled and the recorded entries stay in the map.
        task.asyncTaskId?.let { taskId ->
            launch {
                withIO {
                    // Poll every 5 seconds, at most 31 times
                    for (index in 0 until 31) {
                        // The wait comes before each query, so 31 rounds span about 155 seconds.
                        delay(5 * 1000L)

                        // A failed request gives null and only uses up one round.
                        val result = queryStory(taskId) ?: continue
                        result.result?.forEach { ret ->
                            if (ret.taskStatus == "2" || ret.taskStatus == "-1") {
                                //完成
                                innerTaskMap[ret.taskId]?.run {
                                    taskStatus = ret.taskStatus
                                    img = ret.img
                                    textPrompt = ret.textPrompt
                                    originData = ret.originData

                                    title = ret.title
                                    taskMsg = ret.taskMsg

                                    action = ret.action
                                    //只推送完成的
                                    AigcResultFlows.storyFlow.emit(task)

                                    // Once the id is removed, a later report of the same id finds
                                    // no entry and emits nothing.
                                    innerTaskMap.remove(ret.taskId)
                                }
                            }
                        }

                        // Because the map is shared, entries added by other calls keep this loop
                        // running.
                        if (innerTaskMap.isEmpty()) {
                            Logger2.i(TAG, "queryStory: 完成任务轮询")
                            break
                        }
                    }
                    if (innerTaskMap.isNotEmpty()) {
                        Logger2.e(TAG, "queryStory: 轮询未完成: ${innerTaskMap}")
                    }
                }
            }
        }
    }

    /**
     * Fetches every sub-task of one async id with type "telling_story" and parses the JSON reply.
     * Any Throwable from the request or the parsing gives null.
     */
    private suspend fun queryStory(totalTaskId: String): AigcTaskResult<String>? {
        return try {
            val pictureMagicQuery: AigcTaskResult<String> = withIO {
                HomeServerEntry.VOICE_PATH.service.aigcTaskQuery(
                    totalTaskId, "telling_story"
                ).let { JsonUtil.parseObject(it, object : TypeToken2<AigcTaskResult<String>>() {}.type) }
            }
            Logger2.i("HomeworkPresenter", "queryPictureMagic: pictureMagicQuery: $pictureMagicQuery")
            pictureMagicQuery
        } catch (t: Throwable) {
            Logger2.i("HomeworkPresenter", "queryPictureMagic: error: ", t)
            null
        }
    }
}

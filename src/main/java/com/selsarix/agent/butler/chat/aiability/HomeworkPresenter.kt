/*
 * Polls the server for homework-correction results of an async AIGC task and publishes each
 * subtask that finishes. queryHomework records the caller's subtasks in innerTaskMap by taskId. It
 * then starts an IO coroutine through the lifecycle holder, which repeatedly fetches the task with
 * the private query. For each subtask that reaches a final status, it emits the caller's task on
 * AigcResultFlows.homeworkFlow and pushes a layout card to a device. Finished subtasks leave the
 * map, and polling stops when the map is empty; whatever remains after the last round is marked
 * failed and emitted.
 */
package com.selsarix.agent.butler.chat.aiability

import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.delay
import java.util.Collections
import app.player.log.Logger2
import aigc.AigcResultFlows

class HomeworkPresenter(lifecycleOwner: LifecycleOwner): LifecycleHolder(lifecycleOwner) {

    companion object {
        const val TAG = "HomeworkPresenter"
    }

    /**
     * Subtasks still waiting for a final status, keyed by taskId. The polling coroutine reads and
     * removes entries, so access goes through a synchronized map. Entries without a taskId are
     * never added.
     */
    private val innerTaskMap: MutableMap<String, AigcTaskResultBean<HttpResult<HomeworkOriginData>>> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * The map is seeded before the id checks below, so an early return leaves those entries in
     * place.
     */
    fun queryHomework(task: AigcTaskResult<HttpResult<HomeworkOriginData>>) {
        task.result?.forEach {
            it.taskId?.let { taskId ->
                innerTaskMap[taskId] = it
            }
        }
        val asyncTaskId = task.asyncTaskId
        val taskType = task.asyncType
        if (asyncTaskId == null) {
            Logger2.i(TAG, "requestPicture: error: asyncTaskId is null")
            return
        }
        if (taskType == null) {
            Logger2.i(TAG, "requestPicture: error: taskType is null")
            return
        }
        launch {
            withIO {
                val taskTimesMax = 30 // 轮询次数
                val taskDelay = 3000L // 延时 ms
                var taskTimes = 0 // 轮询次数初始值
                // The post-increment lets taskTimes run from 0 through 30, so there are up to 31
                // queries, each after a 3000 ms delay, about 93 s in all.
                while (taskTimes++ <= taskTimesMax) {
                    // 先延时再查询
                    delay(taskDelay)
                    val result = queryHomework(asyncTaskId)
                    // A failed or empty query only costs one round, and the loop moves on to the
                    // next delay.
                    if (result == null || result.result == null) {
                        Logger2.i(TAG, "requestPicture: error: queryPictureMagic is null")
                        continue
                    }
                    result.result?.forEach {
                        // A null or unrecognized status counts as 0, still pending.
                        val taskStatus = it.taskStatus?.let {
                            when(it) {
                                "0" -> 0
                                "2" -> 2
                                "-1" -> -1
                                else -> 0
                            }
                        } ?: kotlin.run {
                            0
                        }
                        // 0: 未生成，2: 已生成, -1: 生成失败
                        if (taskStatus == -1 || taskStatus == 2) {
                            // Result entries whose taskId was never seeded, or has already
                            // finished, are ignored.
                            val valueTask = innerTaskMap[it?.taskId]
                            if (valueTask != null) {
                                val originDataBean = it.originData
                                // A finished entry without data stays in the map and is checked
                                // again next round, or marked failed after the last one.
                                if (originDataBean?.data == null) {
                                    Logger2.w(TAG, "任务成功，拿到的originData是空: taskId: ${it?.taskId}")
                                    return@forEach
                                }
                                // The emitted task carries the whole latest result list. It is
                                // emitted once for each subtask that finishes in this round.
                                task.result = result.result
                                AigcResultFlows.homeworkFlow.emit(task)
                                innerTaskMap.remove(it?.taskId)
                                // 发送卡片
                                val mDeviceBean = UserDevicesManager2.getRecentDevice()?.getOrNull(0) ?: UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())?.getOrNull(0)
                                val pushMessageBean =
                                    PushMessageBean("homework_correction", originDataBean.data)
                                SendPush2.sendIotLayoutCard(
                                    mDeviceBean,
                                    JsonUtil.toJSONString(pushMessageBean)
                                )
                            }
                        }
                    }
                    Logger2.i(TAG, "after queryPictureMagic: ${result}: ")
                    // This check only runs after a successful query, because the failure branch
                    // continues before reaching it.
                    if (innerTaskMap.isEmpty()) {
                        Logger2.i(TAG, "queryPicture: 完成任务轮询")
                        break
                    }
                }
                // 剩余没好的任务，设置失败
                if (innerTaskMap.isNotEmpty()) {
                    Logger2.w(TAG, "queryPicture: 轮询未完成: ${innerTaskMap.toString()}")
                    // Iterating a synchronized map needs its lock, so the entries are copied to a
                    // list first.
                    val pendingTasks = synchronized(innerTaskMap) { innerTaskMap.entries.toList() }
                    pendingTasks.forEach {
                        it.value.taskStatus = "-1"  // 0: 未生成，2: 已生成, -1: 生成失败
                        // Matching entries in the task's current result list are also set to "-1"
                        // so collectors see the failure. The task is emitted once for each pending
                        // entry.
                        task.result?.forEach { r ->
                            if (r?.taskId == it.key) {
                                r?.taskStatus = "-1"
                            }
                        }
                        AigcResultFlows.homeworkFlow.emit(task)
                    }
                }
            }
        }
    }

    private suspend fun queryHomework(totalTaskId: String): AigcTaskResult<HttpResult<HomeworkOriginData>>? {
        return try {
            // Queries by the overall async task id under the "homework_correction" type.
            val pictureMagicQuery = HomeServerEntry.VOICE_PATH.aigcTaskQuery<AigcTaskResult<HttpResult<HomeworkOriginData>>>(totalTaskId, "homework_correction")
            Logger2.i(TAG, "queryPictureMagic: pictureMagicQuery: ${pictureMagicQuery}")
            Logger2.i(TAG, "queryPictureMagic: pictureMagicQuery?.result?.getOrNull(0)?.originData?.data: ${pictureMagicQuery?.result?.getOrNull(0)?.originData?.data}")
            pictureMagicQuery
        } catch (e: Throwable) {
            Logger2.i(TAG, "queryPictureMagic: error: ", e)
            null
        }
    }
}

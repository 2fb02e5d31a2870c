/*
 * Turns an async task's widget payload into an AigcTaskResult that holds one bean for each
 * qualifying widget taskId. Each builder first creates the result with the task id, type and
 * dialog id, plus an empty mutable list that the result references. It then parses asyncTask.data
 * as a waterfall bean and appends to that same list. If the payload does not parse, the caller
 * still gets a result with an empty list. The two builders differ only in which widget styles
 * count and where the task type comes from.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.network.bean.HttpResult
import com.selsarix.agent.butler.bean.HttpMainData
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData
import com.obbetia.ai.ourex.nlu.message.responese.tvtask.AsyncTask
import app.player.log.Logger2

/**
 * 异步任务到达（AsyncTask）结果数据的构建工具。
 */
object AsyncTaskResultBuilder {

    /** 将 [asyncTask] 的 widgets 数据转为 [AigcTaskResult]。 */
    fun buildAIGCData(
        asyncTask: AsyncTask,
        taskType: String,
        dialogId: String
    ): AigcTaskResult<String> {
        val resultList = mutableListOf<AigcTaskResultBean<String>>()
        val result = AigcTaskResult<String>().apply {
            asyncTaskId = asyncTask.taskId
            asyncType = taskType
            // The list is attached before it is filled, and later adds show up through
            // result.result because both names refer to the same list.
            this.result = resultList
            this.dialogId = dialogId
        }

        // A null parse returns the already-populated result with zero beans instead of null.
        val waterFallBean = HttpMainData.asWaterFallBean(asyncTask.data) ?: return result
        Logger2.i("ChatPresenter", "dealAsyncTask: dataList: ${waterFallBean.dataList}")

        waterFallBean.dataList?.forEach { widget ->
            if (widget.type == WidgetStyle.WIDGET_AGENT_DESCRIPTION.style
                || widget.type == WidgetStyle.WIDGET_FUNCTION.style
                || widget.type == WidgetStyle.WIDGET_AIGC_RESOURCE.style
            ) {
                // Widgets are skipped when extraParam is null, has no taskId key, or holds an
                // empty taskId. Duplicate ids are not merged, so each one becomes its own bean
                // with canDoType "1".
                widget.extraParam?.get("taskId")?.takeIf { it.isNotEmpty() }?.let { taskId ->
                    resultList.add(
                        AigcTaskResultBean(taskId = taskId, canDoType = "1")
                    )
                }
            }
        }
        return result
    }

    /** 将 [asyncTask] 的 widgets 数据转为作业类 [AigcTaskResult]。 */
    fun buildHomeworkData(
        asyncTask: AsyncTask,
        dialogId: String
    ): AigcTaskResult<HttpResult<HomeworkOriginData>> {
        val resultList = mutableListOf<AigcTaskResultBean<HttpResult<HomeworkOriginData>>>()
        val result = AigcTaskResult<HttpResult<HomeworkOriginData>>().apply {
            asyncTaskId = asyncTask.taskId
            // The type is read from the task itself here, while buildAIGCData takes it as a
            // parameter.
            asyncType = asyncTask.taskType
            this.result = resultList
            this.dialogId = dialogId
        }

        val waterFallBean = HttpMainData.asWaterFallBean(asyncTask.data) ?: return result
        Logger2.i("ChatPresenter", "dealAsyncTask: dataList: ${waterFallBean.dataList}")

        // Only AIGC resource and AI teacher widgets qualify. Description and function widgets are
        // ignored in this builder.
        waterFallBean.dataList?.forEach { widget ->
            if (widget.type == WidgetStyle.WIDGET_AIGC_RESOURCE.style
                || widget.type == WidgetStyle.WIDGET_AI_TEACHER.style
            ) {
                widget.extraParam?.get("taskId")?.takeIf { it.isNotEmpty() }?.let { taskId ->
                    resultList.add(
                        AigcTaskResultBean(taskId = taskId, canDoType = "1")
                    )
                }
            }
        }
        return result
    }
}

/*
 * Serializable record of one homework task's processing status, owner and result data.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class HomeworkModel(
    var processingStatus: Int = -2,  // 任务处理结果
    var taskId: String? = null,
    var userId: String = "",
    var homeworkOriginData: HomeworkOriginData? = null
) : Serializable {
    /**
     * Leaves out homeworkOriginData. A null taskId prints as 'null' inside quotes.
     */
    override fun toString(): String {
        return "HomeworkModel(processingStatus=$processingStatus, taskId='$taskId', userId='$userId')"
    }
}

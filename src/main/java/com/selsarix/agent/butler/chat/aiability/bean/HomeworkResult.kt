/*
 * Serializable reply holder: a state code defaulting to -2, optional error and AI texts, task and
 * dialog ids, and an optional HomeworkModel.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class HomeworkResult(
    var state: Int=-2,
    var errorMeg:String? =null,
    var aiMsg:String? = null,
    var clientTaskId:String = "",
    var dialogId:String = "" ,
    var homeworkModel: HomeworkModel? = null
): Serializable {
    /**
     * Wraps both id strings in single quotes, unlike the other fields.
     */
    override fun toString(): String {
        return "HomeworkResult(state=$state, errorMeg=$errorMeg, aiMsg=$aiMsg, clientTaskId='$clientTaskId', dialogId='$dialogId', homeworkModel=$homeworkModel)"
    }
}

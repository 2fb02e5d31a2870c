package com.selsarix.agent.butler.chat.aiability.bean

/**
 AigcTaskResult：外部数据包装类
 AigcTaskResultBean: 实际泛型数据
 */

data class AigcTaskResult<T>(
    var asyncTaskId: String? = null,
    var asyncType: String? = null,
    var result: MutableList<AigcTaskResultBean<T>>? = null,
    var dialogId: String = ""
) : java.io.Serializable {

    // dialogId is left out of the string form
    override fun toString(): String =
        "AigcTaskResult(asyncTaskId=$asyncTaskId, asyncType=$asyncType, result=$result)"
}

package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

//processingStatus 请求处理的状态，默认-1
//processingMsg 返回处理状态的提示信息
//taskId 任务ID
data class QueryPictureResponseBody(
    val processingStatus: Int = -1,

    val processingMsg: String? = null,

    val taskId: String? = null,

) : Serializable

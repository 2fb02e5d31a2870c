/*
 * Serializable generic holder for one task's result, with every field nullable and defaulting to
 * null. The caller picks the type T of originData.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import com.selsarix.agent.butler.chat.aiability.bean.v2.Img
import java.io.Serializable

data class AigcTaskResultBean<T>(
    var title:String? = null,
    var img: Img? = null,
    var taskId: String? = null,
    var taskStatus: String? = null,
    var action: String? = null,
    var taskMsg: String? = null,
    var textPrompt: String? = null,
    var extraParams: Map<String, String>? = null,
    var originData: T? = null,
    var canDoType: String? = null
) : Serializable {
    /**
     * Replaces the generated toString and leaves out canDoType, so that field never shows in this
     * text.
     */
    override fun toString(): String {
        return "AigcTaskResultBean(title=$title, img=$img, taskId=$taskId, taskStatus=$taskStatus, action=$action, taskMsg=$taskMsg, textPrompt=$textPrompt, extraParams=$extraParams, originData=$originData)"
    }
}

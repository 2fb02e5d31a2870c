/*
 * Serializable record of a picture task: a status defaulting to -2, task and user ids, the raw and
 * final prompt texts, and the target image URL.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class MagicPicModel(

    var processingStatus: Int = -2,

    var taskId: String = "",

    var userId: String = "",

    //原始问题，没有修改的文本提示词
    var textPromptRaw: String = "",

    //最终生成的文本提示词
    var imgPrompt: String = "",


    //目标图片url
    var imgUrlDst: String = ""
):Serializable {
    /**
     * Prints processingStatus after the raw prompt, not in declaration order.
     */
    override fun toString(): String {
        return "MagicPicModel(taskId=$taskId, userId=$userId, textPromptRaw=$textPromptRaw, processingStatus=$processingStatus, imgPrompt=$imgPrompt, imgUrlDst=$imgUrlDst)"
    }
}

/*
 * Saves a tapped async task result to chat history, then sends a click_slot tracking event when
 * its asyncType is ai_short_play. The event takes its title and task id from the first result
 * bean.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData

internal suspend fun ChatPresenter.submitShortPlayClick(item:AigcTaskResult<String>,chatData: ChatData<*>){
    // History is written for every async type; only the event below depends on asyncType.
    withIO {
        insertChatHistory(chatData)
    }
    if(item.asyncType=="ai_short_play"){
        EventManager.getSubmitter().submitEventByte(
            eventName = "click_slot", param = EventParam().apply {
                withParam(key = "page_id_current", value = "5000000001")
                withParam(key = "page_title_current", value = "酷小灵主页")
                // A missing dialog id is sent as an empty string rather than being left out.
                withParam(key = "ai_session_id", value = chatData.dialogId ?: "")
                withParam(key = "message_domain", value = "TvTask")
                withParam(key = "ext_string1", value = "AsyncTask")
                // Each safe cast gives null on a mismatch, so a non-skits item or an empty result
                // list leaves out slot_name_current and video_url.
                val taskSkitsResultData = chatData as? SkitsResultData
                val aigcTaskResult = taskSkitsResultData?.data as? AigcTaskResult<*>
                val aigcTaskResultList = aigcTaskResult?.result as? List<*>
                (aigcTaskResultList?.getOrNull(0) as? AigcTaskResultBean<*>)?.let { aigcTaskResultBean ->
                    withParam(key = "slot_name_current", value = aigcTaskResultBean.title ?: "")
                    withParam(key = "video_url", value = aigcTaskResultBean.taskId ?: "")
                }
            }
        )
    }

}

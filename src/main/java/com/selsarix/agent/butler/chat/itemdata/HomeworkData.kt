/*
 * Chat item whose payload is an AigcTaskResult wrapping an HttpResult of HomeworkOriginData, so
 * readers unwrap two layers; tagged TYPE_HOMEWORK.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.ralvifen.cooui.network.bean.HttpResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData

class HomeworkData(dialogId: String) : ChatData<AigcTaskResult<HttpResult<HomeworkOriginData>>>(dialogId) {
    init {
        type = TYPE_HOMEWORK
    }
}

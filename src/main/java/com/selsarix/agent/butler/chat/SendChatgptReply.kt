/*
 * Sends a text reply through onDirective as two CustomBotControl directives that share one random
 * id. The first is a ChatgptMessage and the second a ChatgptMessageDone, each carrying the text in
 * dataList with processType reply.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.Header
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import java.util.UUID

suspend fun ChatPresenter.sendChatgptReply(text: String) {
    val id = UUID.randomUUID().toString()
    onDirective(id, Directive(JsonUtil.toJSONString(ChatgptMessage().apply {
        this.dataList = listOf(text)
        this.processType = "reply"
    }), Header("ChatgptMessage", "CustomBotControl")))
    // A fresh message object is built here, with the same content as the first one.
    onDirective(id, Directive(JsonUtil.toJSONString(
        ChatgptMessage().apply {
            this.dataList = listOf(text)
            this.processType = "reply"
        }), Header("ChatgptMessageDone", "CustomBotControl")))
}

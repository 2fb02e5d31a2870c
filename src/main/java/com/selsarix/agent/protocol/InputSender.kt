/*
 * Marks an input as current, echoes it to the chat, then hands it to AgentMiddleware.
 */
package com.selsarix.agent.protocol

import java.util.UUID

internal suspend fun ChatControler.sendInput(inputBean: InputBean, media: List<Media>) {
    // An empty uuid gets a random one; the media record, the input echo and the sent bean all
    // share it.
    val id: String = inputBean.uuid.ifEmpty { UUID.randomUUID().toString() }
    inputBean.uuid = id
    currentUuid = id
    currentInput = inputBean
    if (media.isNotEmpty()) {
        //图片&图文消息记录
        chatCallback.accept(
            ChatBean(
                TYPE.CUSTOM,
                id,
                customBean = CustomBean("custom_image", payload = media)
            )
        )
    }
    if (inputBean.showInput) chatCallback.accept(ChatBean(TYPE.INPUT, id, inputBean.text, isSaveHistory = !inputBean.isVirtual))
    AgentMiddleware.input(inputBean)
}

/*
 * Sends the chat-share body through the task-center service and turns the raw reply into a typed
 * HttpResult<ChatShareResult>.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.path.TaskCenterPath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.ChatShareResult

// Stores the chat on the IO dispatcher and parses the JSON reply.
internal suspend fun TaskCenterPath.chatShare(body: Any): HttpResult<ChatShareResult> = withIO {
    val json = service.chatStore(body)
    // The token subclass keeps the full generic result type, which the parse call receives
    // alongside the JSON.
    val type = ChatShareResultTypeToken().type
    @Suppress("UNCHECKED_CAST")
    androidx.room.util.a_2.d(type, "typeTokenOf(...)", JsonUtil, json, type) as HttpResult<ChatShareResult>
}

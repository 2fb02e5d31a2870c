/*
 * Request payload carrying a chat's id, title, messages and user id as a BizBody.
 */
package com.selsarix.agent.butler.bean

import com.ralvifen.cooui.network.bean.encry.BizBody

data class ChatShareBean(
    val chatId: String,
    val chatTitle: String,
    val messageList: List<Message>,
    val userId: String
): BizBody()

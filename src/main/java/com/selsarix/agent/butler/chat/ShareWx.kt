/*
 * Shares chat items to WeChat. It picks a dialog id and title, builds the share messages and
 * uploads them to the chat-share server. It then sends the returned link as a page message to a
 * chat or to Moments. A failed upload shows a toast.
 */
package com.selsarix.agent.butler.chat

import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.ChatShareBean
import com.selsarix.agent.butler.bean.ChatShareResult
import com.ralvifen.cooui.network.bean.HttpResult
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.wx.WXHelper
import app.player.log.Logger2 as AppLogger
import unnamed.MessageFormatter
import java.util.UUID

internal suspend fun ChatPresenter.shareWx(l: List<ChatData<*>>, isMoment: Boolean) {
    // Uses the first item's dialogId; an empty list or a null id gets a fresh random UUID.
    val dialogId = l.getOrNull(0)?.dialogId ?: UUID.randomUUID().toString()

    // The title comes from the first AnswerItemData whose data is an AIBean with a firstTitle.
    // Otherwise a default phrase is built from the app name.
    val title = l.firstOrNull { it is AnswerItemData }
        ?.let { it as AnswerItemData }?.data?.let { (it as? AIBean)?.firstTitle }
        ?: MessageFormatter.concat("和", CcAppUtil.myAppName(), "的对话")
    AppLogger.i("ChatPresenter", "buildShareDirective: l: $l")
    val messageList = buildShareDirective(l)
    AppLogger.i("ChatPresenter", "doShareWX: messageList: $messageList")
    // Any exception from the request is logged and yields null, which leads to the failure toast.
    val result = runCatching {
        HomeServerEntry.CHAT_SHARE_SERVER.chatShare<HttpResult<ChatShareResult>>(
            ChatShareBean(
                dialogId, title, messageList, AgentUseApi.getOpenId()
            ).apply {
                bizType = "user_chat_share"
            }
        ).data
    }.onFailure {
        AppLogger.e("ChatPresenter", ": ", it)
    }.getOrNull()

    AppLogger.i("ChatPresenter", "doShareWX: chatShare: $result")
    if (result != null) {
        AppLogger.i("ChatPresenter", "doShareWX: shareLink: ${result.shareLink}")

        val shareLink = result.shareLink
        // A result without a link ends silently, with no toast.
        if (shareLink != null) {
            WXHelper.sendWXPagMsg(
                glContext,
                shareLink,
                title,
                isTimeline = isMoment
            )
        }
    } else {
        ToastUtils.showShort("分享失败...")
    }
}

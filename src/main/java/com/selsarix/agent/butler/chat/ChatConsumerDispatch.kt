/*
 * Applies a ChatBean to the presenter by forwarding any directive together with the bean's uuid,
 * then recording the input's agent type.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.protocol.ChatBean

/**
 * 消费指令与调度：处理 ChatBean 的 UI 指令与 agent 切换。
 */
internal class ChatConsumerDispatch(
    private val bean: ChatBean,
    private val presenter: ChatPresenter,
) {
    suspend fun execute() {
        bean.directive?.let { presenter.onDirective(bean.uuid, it) }
        // A null agent type is stored as an empty string, so the presenter's previous value is not
        // kept.
        presenter.agentType = bean.inputBean.agentType ?: ""
    }
}

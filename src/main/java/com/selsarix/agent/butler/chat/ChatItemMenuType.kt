package com.selsarix.agent.butler.chat

/**
 * Holds only copy and delete, fewer actions than ChatItemMenuListener.
 */
enum class ChatItemMenuType {
    COPY,  //复制
    DELETE //删除
}

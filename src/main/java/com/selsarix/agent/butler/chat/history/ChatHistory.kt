package com.selsarix.agent.butler.chat.history

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * 聊天历史记录实体
 *
 * @param id 自增
 * @param dialogId 每轮对话标识，与type参数一起可以唯一确定一条记录
 * @param type 类型
 * @param text 回答文本
 * @param data 其他数据
 * @param agentName agent类型，区别来源于哪个agent的对话记录
 * @param userId 用户ID，区别来源哪个用户的对话记录
 */
@Entity(
    tableName = "chat_history",
    indices = [Index(value = ["dialogId", "type"], unique = true)]
)
/**
 * The unique (dialogId, type) index means a REPLACE insert of an existing pair removes the old
 * row, and the new row gets a new id.
 */
data class ChatHistory(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val dialogId: String = "",
    val type: Int = 0,
    val text: String = "",
    val data: String? = null,
    val agentName: String? = null,
    val userId: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
): Serializable

/*
 * Room data access for the chat_history table: inserts, reads filtered by agent and user, a live
 * stream of all rows, and deletes.
 */
package com.selsarix.agent.butler.chat.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface ChatHistoryDao {
    /**
     * Because of the unique (dialogId, type) index, inserting a row with an existing pair replaces
     * the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chatHistory: ChatHistory)

    @Query("SELECT * FROM chat_history WHERE type = :type AND agentName = :agentName AND userId = :userId ORDER BY timestamp ASC")
    suspend fun getHistoryByType(agentName: String, userId: String, type: Int):List<ChatHistory>

    /**
     * Returns the newest rows first by id; with limit 20, offset 40 returns the 41st to 60th
     * newest rows.
     */
    @Query("SELECT * FROM chat_history WHERE agentName = :agentName AND userId = :userId ORDER BY id DESC LIMIT :limit OFFSET :offset")
    suspend fun getHistoryByPage(agentName: String, userId: String, limit: Int, offset: Int): List<ChatHistory>

    @Query("SELECT * FROM chat_history ORDER BY timestamp ASC")
    fun getAllHistory(): Flow<List<ChatHistory>>

    @Query("DELETE FROM chat_history")
    suspend fun clearHistory()

    /**
     * Only rows matching all three values are deleted, so a wrong timestamp deletes nothing.
     */
    @Query("DELETE FROM chat_history WHERE dialogId = :dialogId AND timestamp = :timestamp AND type = :type")
    suspend fun deleteByDialogIdTimestampAndType(dialogId: String, timestamp: Long, type: Int)
}

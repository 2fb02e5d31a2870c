/*
 * Holds one lazily built Room database for chat history, shared across the process.
 */
package com.selsarix.agent.butler.chat.history

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ChatHistory::class], version = 1, exportSchema = false)
abstract class ChatHistoryDatabase : RoomDatabase() {
    abstract fun chatHistoryDao(): ChatHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: ChatHistoryDatabase? = null

        fun getDatabase(context: Context): ChatHistoryDatabase {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases, and @Volatile makes the stored instance visible to other
            // threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ChatHistoryDatabase::class.java,
                    "chat_history_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}

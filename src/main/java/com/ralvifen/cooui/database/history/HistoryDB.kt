/*
 * Builds one Room database for the history table on first access and hands that same instance to
 * every later caller through default.
 */
package com.ralvifen.cooui.database.history

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.course.HistoryEntity
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.isDebug
import java.util.concurrent.TimeUnit

@Database(entities = [HistoryEntity::class], version = 1)
abstract class HistoryDB : RoomDatabase() {
    internal abstract fun historyDao(): HistoryDao

    companion object {
        private var instance: HistoryDB? = null

        internal val default: HistoryDB
            /**
             * The lock keeps concurrent first calls from building two databases.
             */
            @Synchronized
            get() {
                instance?.let { return it }
                val builder = Room.databaseBuilder(
                    glContext, HistoryDB::class.java, "cooplaydb"
                )

                // Outside debug builds, a schema version change without a migration drops and
                // recreates the tables.
                if (!isDebug()) {
                    builder.fallbackToDestructiveMigration()
                }
                // Room closes the idle connection after five seconds and reopens it on the next
                // query.
                val db = builder.setAutoCloseTimeout(5, TimeUnit.SECONDS)
                    .build()
                instance = db
                return db

            }
    }
}

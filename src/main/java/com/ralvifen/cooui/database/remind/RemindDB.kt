package com.ralvifen.cooui.database.remind

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.course.RemindEntity
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.isDebug
import java.util.concurrent.TimeUnit

/**
 * Raising version without a migration clears all reminders in release builds. Debug builds, which
 * lack the fallback, fail to open instead.
 */
@Database(
    entities = [RemindEntity::class],
    version = 1
)
internal abstract class RemindDB : RoomDatabase() {
    internal abstract fun remindDao(): RemindDao

    companion object {
        private var instance: RemindDB? = null

        /** What getDefault() returns, for callers that read it as a property. */
        internal val default: RemindDB
            @JvmName("defaultInstance") get() = getDefault()


        /**
         * Builds the database once and keeps it; outside debug builds a missing
         * migration drops and recreates the database.
         */
        @Synchronized
        internal fun getDefault(): RemindDB = instance ?: Room.databaseBuilder(
            glContext,
            RemindDB::class.java,
            "remind"
        ).apply {
            if (!isDebug()) fallbackToDestructiveMigration()
            // After five idle seconds the connection closes, and it reopens on the next query.
            setAutoCloseTimeout(5, TimeUnit.SECONDS)
        }.build().also { instance = it }
    }
}

package com.ralvifen.cooui.database.homepage

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.course.TestEntity
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.isDebug
import java.util.concurrent.TimeUnit

/**
 * Raising version without a migration wipes the homepage data in release builds, and fails to open
 * in debug builds, where no fallback is set.
 */
@Database(
    entities = [TestEntity::class],
    version = 1
)
internal abstract class HomePageDB : RoomDatabase() {
    internal abstract fun themeInfoDao(): TestDao

    companion object {
        private var instance: HomePageDB? = null

        /** What getDefault() returns, for callers that read it as a property. */
        internal val default: HomePageDB
            @JvmName("defaultInstance") get() = getDefault()


        /**
         * Builds the database once and keeps it; outside debug builds a missing
         * migration drops and recreates the database.
         */
        @Synchronized
        internal fun getDefault(): HomePageDB = instance ?: Room.databaseBuilder(
            glContext,
            HomePageDB::class.java,
            "homepage"
        ).apply {
            if (!isDebug()) fallbackToDestructiveMigration()
            // Idle connections close after five seconds without queries and reopen on the next
            // access.
            setAutoCloseTimeout(5, TimeUnit.SECONDS)
        }.build().also { instance = it }
    }
}

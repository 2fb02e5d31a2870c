/*
 * Room database file "study" holding the live and course tables at schema version 6. Room reaches
 * version 6 from older files through chained automatic migrations, and the 5-to-6 step uses
 * Migration5to6. getDefault builds one instance on first use and caches it, and the default
 * property simply calls getDefault.
 */
package com.ralvifen.cooui.database.study

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.isDebug
import app.course.CourseEntity
import app.course.LiveEntity
import java.util.concurrent.TimeUnit

@Database(
    entities = [LiveEntity::class, CourseEntity::class],
    version = 6,
    autoMigrations = [
        AutoMigration(1, 2),
        AutoMigration(2, 3),
        AutoMigration(3, 4),
        AutoMigration(4, 5),
        AutoMigration(5, 6, Migration5to6::class),
    ]
)
internal abstract class StudyDB : RoomDatabase() {
    internal abstract fun liveDao(): LiveDao
    internal abstract fun courseDao(): CourseDao

    companion object {
        /** What getDefault() returns, for callers that read it as a property. */
        internal val default: StudyDB
            /**
             * Without this name, the property getter would compile to getDefault() and clash with
             * the function below.
             */
            @JvmName("defaultInstance") get() = getDefault()


        private var instance: StudyDB? = null

        /**
         * The companion's lock stops two threads calling this for the first time from building two
         * databases.
         */
        @Synchronized
        internal fun getDefault(): StudyDB {
            instance?.let { return it }
            val build = Room.databaseBuilder(glContext, StudyDB::class.java, "study")
            if (!isDebug())
                // In release builds, a missing migration path wipes and recreates the file instead
                // of failing to open. Debug builds throw instead.
                build.fallbackToDestructiveMigration()
            //表示事务结束后，多久关闭数据库（中间若重新开启 事务 则会自动取消关闭任务）
            build.setAutoCloseTimeout(5, TimeUnit.SECONDS)
            // Caches the instance, so later calls return it at the early check.
            return build.build().also { instance = it }

        }

    }

}

/*
 * Room database file "user" at version 1, holding the user, product and VIP tables. getDefault
 * builds it once under the companion's lock and caches it in instance. It has no migrations, so in
 * release builds any version change rebuilds the file empty.
 */
package com.ralvifen.cooui.database.user

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.isDebug
import app.course.ProductEntity
import app.course.UserEntity
import app.course.VIPEntity
import java.util.concurrent.TimeUnit

@Database(
    entities = [UserEntity::class, ProductEntity::class, VIPEntity::class],
    version = 1
)
internal abstract class UserDB : RoomDatabase() {
    internal abstract fun userDao(): UserDao
    internal abstract fun vipDao(): VIPDao
    internal abstract fun productDao(): ProductDao

    companion object {
        /** What getDefault() returns, for callers that read it as a property. */
        internal val default: UserDB
            /**
             * Renamed on the JVM so the getter does not collide with getDefault().
             */
            @JvmName("defaultInstance") get() = getDefault()


        private var instance: UserDB? = null

        /**
         * Serializes first use, so only one UserDB is ever built and stored.
         */
        @Synchronized
        internal fun getDefault(): UserDB {
            instance?.let { return it }
            val build = Room.databaseBuilder(glContext, UserDB::class.java, "user")
            if (!isDebug())
                // Release builds drop and recreate tables when no migration exists; debug builds
                // throw instead.
                build.fallbackToDestructiveMigration()
            //表示事务结束后，多久关闭数据库（中间若重新开启 事务 则会自动取消关闭任务）
            build.setAutoCloseTimeout(5, TimeUnit.SECONDS)
            // Stores the new instance, so later calls return early.
            return build.build().also { instance = it }
        }

    }

}

/*
 * Room DAO that returns all rows of the `user` table.
 */
package com.ralvifen.cooui.database.user

import androidx.room.Dao
import androidx.room.Query
import app.course.UserEntity

@Dao
interface UserDao {

    @Query("SELECT * FROM `user`")
    suspend fun getAll(): List<UserEntity>

}

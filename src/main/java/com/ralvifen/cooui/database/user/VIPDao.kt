/*
 * Room DAO that returns all rows of the `vip` table.
 */
package com.ralvifen.cooui.database.user

import androidx.room.Dao
import androidx.room.Query
import app.course.VIPEntity

@Dao
interface VIPDao {

    @Query("SELECT * FROM `vip`")
    suspend fun getAll(): List<VIPEntity>

}

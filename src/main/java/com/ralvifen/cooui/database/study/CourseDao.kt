/*
 * Room data access interface for the `course` table, declaring suspend reads by id, by bid, or by
 * bid and type, plus replacing inserts, updates and deletes that report their results as row ids
 * or row counts.
 */
package com.ralvifen.cooui.database.study

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course.CourseEntity

@Dao
interface CourseDao {
    @Query("SELECT * FROM `course`")
    suspend fun getAll(): List<CourseEntity>

    /**
     * Returns null when no row has this id; the bid lookups below also return a single nullable
     * row.
     */
    @Query("SELECT * FROM `course` WHERE `id` = :id")
    suspend fun getById(id: Int): CourseEntity?

    @Query("SELECT * FROM `course` WHERE `bid` = :bid")
    suspend fun getByBid(bid: String): CourseEntity?

    @Query("SELECT * FROM `course` WHERE `bid` = :bid AND `type` = :type ")
    suspend fun getByBidType(bid: String, type: String): CourseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entities: CourseEntity): List<Long>

    /**
     * REPLACE removes any row that conflicts with an entity and inserts the entity, so the list
     * holds one new row id per entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<CourseEntity>): List<Long>

    @Update
    suspend fun update(vararg data: CourseEntity): Int

    @Update
    suspend fun update(entities: List<CourseEntity>): Int

    /**
     * Returns how many rows were deleted, so 0 means no row had this id.
     */
    @Query("DELETE FROM `course`  WHERE `id` = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM `course`")
    suspend fun deleteAll(): Int
}

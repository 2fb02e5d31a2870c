/*
 * Room DAO over the `record` table; delete, update and deleteAll return affected row counts, and
 * inserts return row ids.
 */
package com.ralvifen.cooui.database.remind

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course.RemindEntity

@Dao
interface RemindDao {
    @Delete
    fun delete(vararg entities: RemindEntity): Int

    @Query("DELETE FROM `record`")
    fun deleteAll(): Int

    @Query("SELECT * FROM `record`")
    suspend fun getAll(): List<RemindEntity>

    @Query("SELECT * FROM `record` WHERE `eventID` = :eventID")
    fun getByEventID(eventID: Long): RemindEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<RemindEntity>): List<Long>

    /**
     * REPLACE overwrites a row that clashes on a unique key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: RemindEntity): List<Long>

    /**
     * Rows are matched by primary key; an entity with no stored row changes nothing and is not
     * counted.
     */
    @Update()
    fun update(vararg data: RemindEntity): Int

}

/*
 * Room DAO over the `test` table; deleteAll and update return affected row counts, and inserts
 * return row ids.
 */
package com.ralvifen.cooui.database.homepage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course.TestEntity

@Dao
interface TestDao {
    @Query("DELETE FROM `test`")
    fun deleteAll(): Int

    @Query("SELECT * FROM `test`")
    suspend fun getAll(): List<TestEntity>

    /**
     * The match is on the `age` column; null when no row has that value.
     */
    @Query("SELECT * FROM `test` WHERE `age` = :age")
    fun getByThemeId(age: Int): TestEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<TestEntity>): List<Long>

    /**
     * REPLACE removes any row that clashes on a unique key before inserting, so re-inserting a key
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: TestEntity): List<Long>

    @Update()
    fun update(vararg data: TestEntity): Int

}

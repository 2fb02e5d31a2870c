/*
 * Room DAO for the `live` table. It reads every row, or one row by id, by bid, or by bid and type.
 * It deletes one row or all rows, inserts with replace on conflict, and updates existing rows.
 */
package com.ralvifen.cooui.database.study

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course.LiveEntity

@Dao
interface LiveDao {

    @Query("SELECT * FROM `live`")
    suspend fun getAll(): List<LiveEntity>

    /**
     * Returns how many rows were removed, which is 0 when no row has this id.
     */
    @Query("DELETE FROM `live`  WHERE `id` = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM `live`")
    suspend fun deleteAll(): Int

    /**
     * Returns null when no row matches; the same holds for the bid lookups below.
     */
    @Query("SELECT * FROM `live` WHERE `id` = :id")
    suspend fun getById(id: Long): LiveEntity?

    @Query("SELECT * FROM `live` WHERE `bid` = :bid")
    suspend fun getByBid(bid: String): LiveEntity?

    @Query("SELECT * FROM `live` WHERE `bid` = :bid AND `type` = :type ")
    suspend fun getByBidType(bid: String, type: String): LiveEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entities: LiveEntity): List<Long>

    /**
     * On a key conflict, REPLACE deletes the old row and inserts the new one. The returned row ids
     * follow the input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<LiveEntity>): List<Long>

    /**
     * Matches rows by primary key and returns the count changed; entities with no stored row are
     * skipped, not inserted.
     */
    @Update
    suspend fun update(vararg data: LiveEntity): Int

    @Update
    suspend fun update(entities: List<LiveEntity>): Int

}

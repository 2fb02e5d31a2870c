/*
 * Declares Room's SQL for the history table: single-row lookups, timestamp-ordered lists,
 * replace-on-conflict inserts, primary-key updates and deletes, with Room generating the
 * implementation.
 */
package com.ralvifen.cooui.database.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course.HistoryEntity

/**
 * Single-row lookups return the first row SQLite yields when several match; in the url-and-vid
 * lookup, % or _ inside vid act as LIKE wildcards.
 */
@Dao
interface HistoryDao {

    /**
     * 通过播放url获取
     */
    @Query("SELECT * FROM `history` WHERE `play_url` = :play_url")
    fun getByHistoryUrl(play_url: String): HistoryEntity?

    /**
     * 通过history_id和播放url中包含的vid获取
     */
    @Query("SELECT * FROM `history` WHERE `history_id` = :history_id AND `play_url` LIKE '%' || :vid || '%'")
    fun getByHistoryByurlvid(history_id: String, vid: String): HistoryEntity?
    /**
     * 通过history_id和child_id获取
     */
    @Query("SELECT * FROM `history` WHERE `history_id` = :history_id AND `child_id`=:child_id")
    fun getByHistoryByChildId(history_id: String, child_id: String): HistoryEntity?
    /**
     * 根据history_id获取最新插入的一条
     */
    @Query("SELECT * FROM `history` WHERE `history_id` = :history_id ORDER BY id DESC LIMIT 1")
    fun getByHistoryId(history_id: String): HistoryEntity?

    @Query("SELECT * FROM `history` ORDER BY timestamp DESC")
    suspend fun getAll(): List<HistoryEntity>

    /**
     * REPLACE deletes any row clashing on a key or unique index before inserting; the returned
     * list holds the new row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: HistoryEntity?): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<HistoryEntity>): List<Long>

    /**
     * Rows are matched by primary key; the result counts rows changed, and entities with no
     * matching row are skipped.
     */
    @Update
    fun update(vararg data: HistoryEntity?): Int

    @Query("DELETE FROM `history` WHERE `history_id` = :historyId")
    fun delete(historyId: String): Int

    @Query("DELETE FROM `history`")
    fun deleteAll(): Int

    /**
     * The subquery picks the count oldest rows; SQLite treats a negative LIMIT as unbounded, so
     * count -1 empties the table.
     */
    @Query("DELETE FROM `history` WHERE id IN (SELECT id FROM `history` ORDER BY timestamp ASC LIMIT :count)")
    fun deleteLimit(count: Int): Int

    /**
     * 查询最早的count条数据，按时间戳正序
     */
    @Query("SELECT * FROM `history` ORDER BY timestamp ASC LIMIT :count")
    suspend fun getLast20Data(count: Int): List<HistoryEntity>?

    /**
     * 查询最近的count条数据，按时间戳降序
     */
    @Query("SELECT * FROM `history` ORDER BY timestamp DESC LIMIT :count")
    suspend fun getLastData(count: Int): List<HistoryEntity>?
}

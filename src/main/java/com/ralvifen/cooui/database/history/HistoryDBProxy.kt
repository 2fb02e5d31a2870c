/*
 * Wraps the history DAO for callers, converting HistoryBean to HistoryEntity with asEntity on
 * writes and back with asBean on reads. Each call fetches the shared database through
 * HistoryDB.default. The plain, non-suspend methods run their query on the caller's thread, which
 * Room rejects on the main thread because the builder does not allow it.
 */
package com.ralvifen.cooui.database.history

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import bean.HistoryBean

object HistoryDBProxy {

    fun deleteAll() = HistoryDB.default.historyDao().deleteAll()
    fun deleteById(historyId: String) = HistoryDB.default.historyDao().delete(historyId)
    /**
     * Removes the count oldest rows by timestamp.
     */
    fun deleteByLimit(count: Int) = HistoryDB.default.historyDao().deleteLimit(count)
    suspend fun getAll() = HistoryDB.default.historyDao().getAll().map { it.asBean() }
    @SuppressLint("LogUtil")
    fun getByHistoryBean(historyId: String, url: String, child_id: Int, vid: String): HistoryBean? {
        Log.d("History", "getByHistoryBean11===" + historyId + "--url=$url" + "---child_id==$child_id" + "---vid==$vid")
        return try {
            // Chooses the lookup from its inputs: an empty historyId matches by url alone; a
            // negative child_id takes the newest row for historyId; otherwise a non-empty vid
            // matches historyId plus a url containing vid, else historyId plus child_id as text,
            // e.g. ("h1", url, 3, "") queries child_id "3".
            if (TextUtils.isEmpty(historyId)) {
                Log.d("History", "getByHistoryBean1===")
                HistoryDB.default.historyDao().getByHistoryUrl(url)?.asBean()
            } else if (child_id < 0) {
                Log.d("History", "getByHistoryBean2===")
                HistoryDB.default.historyDao().getByHistoryId(historyId)?.asBean()
            } else {
                if (!TextUtils.isEmpty(vid)) {
                    Log.d("History", "getByHistoryBean3===")
                    HistoryDB.default.historyDao().getByHistoryByurlvid(historyId, vid)?.asBean()
                } else {
                    Log.d("History", "getByHistoryBean4===")
                    HistoryDB.default.historyDao().getByHistoryByChildId(historyId, child_id.toString())?.asBean()
                }
            }

        } catch (e: Exception) {
            // Any query failure is logged and returned as null, the same as no match.
            Log.e("History", "getByHistoryBean5===" + e.message)
            null
        }
    }

    fun getByHistoryId(historyId: String): HistoryBean? {
        Log.d("History", "historyId===$historyId")
        return HistoryDB.default.historyDao().getByHistoryId(historyId)?.asBean()
    }

    /**
     * Returns the batchSize earliest rows, oldest first.
     */
    suspend fun getDetleData(batchSize: Int) = HistoryDB.default.historyDao().getLast20Data(batchSize)?.map { it.asBean() }
    suspend fun getLastData(batchSize: Int) = HistoryDB.default.historyDao().getLastData(batchSize)?.map { it.asBean() }
    fun insert(entities: List<HistoryBean>): List<Long> =
        HistoryDB.default.historyDao().insert(entities.map { it.asEntity() })

    fun update(vararg data: HistoryBean): Int =
        HistoryDB.default.historyDao().update(*data.map { it.asEntity() }.toTypedArray())

    fun insert(vararg entities: HistoryBean): List<Long> =
        HistoryDB.default.historyDao().insert(*entities.map { it.asEntity() }.toTypedArray())
}

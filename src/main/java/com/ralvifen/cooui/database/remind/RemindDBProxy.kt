/*
 * Bridges RemindBean values and the reminder Room database: each call fetches the shared RemindDB
 * and its DAO, maps beans through asEntity() before writing and rows through asBean() after
 * reading. getAll is the only suspending call; the rest block and cannot run on the main thread.
 */
package com.ralvifen.cooui.database.remind

import bean.RemindBean

object RemindDBProxy {

    /**
     * Rows are matched by primary key; the result counts only the rows actually removed.
     */
    fun delete(vararg data: RemindBean): Int =
        RemindDB.getDefault().remindDao().let { dao ->
            dao.delete(*data.map { it.asEntity() }.toTypedArray())
        }

    fun deleteAll() = RemindDB.getDefault().remindDao().deleteAll()

    suspend fun getAll(): List<RemindBean> =
        RemindDB.getDefault().remindDao().let { dao ->
            dao.getAll().map { it.asBean() }
        }

    /**
     * Null when no row has this eventID.
     */
    fun getByEventID(eventID: Long): RemindBean? =
        RemindDB.getDefault().remindDao().getByEventID(eventID)?.asBean()

    fun insert(entities: List<RemindBean>): List<Long> =
        RemindDB.getDefault().remindDao().let { dao ->
            dao.insert(entities.map { it.asEntity() })
        }

    fun update(vararg data: RemindBean): Int =
        RemindDB.getDefault().remindDao().let { dao ->
            dao.update(*data.map { it.asEntity() }.toTypedArray())
        }

    fun insert(vararg entities: RemindBean): List<Long> =
        RemindDB.getDefault().remindDao().let { dao ->
            dao.insert(*entities.map { it.asEntity() }.toTypedArray())
        }

}

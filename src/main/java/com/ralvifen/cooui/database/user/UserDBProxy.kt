/*
 * Reads from UserDB's shared instance and maps each entity row to its bean with asBean, so callers
 * receive beans rather than Room entities. getDbHelper exposes the SQLite open helper for direct
 * database access.
 */
package com.ralvifen.cooui.database.user

import androidx.sqlite.db.SupportSQLiteOpenHelper
import bean.ProductBean
import bean.UserBean
import bean.VIPBean

object UserDBProxy {

    /**
     * 获取本地的用户信息
     */
    suspend fun getAllUser(): List<UserBean> {
        // The first call through getDefault builds the database, so it may take longer than later
        // calls.
        return UserDB.getDefault().userDao().getAll().map { it.asBean() }
    }

    /**
     * 获取本地的商品信息
     */
    suspend fun getAllProduct(): List<ProductBean> {
        return UserDB.getDefault().productDao().getAll().map{ it.asBean() }
    }

    /**
     * 获取本地的VIP信息
     */
    suspend fun getLocalVip(): List<VIPBean> {
        return UserDB.getDefault().vipDao().getAll().map { it.asBean() }
    }

    fun getDbHelper(): SupportSQLiteOpenHelper {
        return UserDB.getDefault().openHelper
    }

}

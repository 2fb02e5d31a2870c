/*
 * Bridges TestBean values and the homepage Room database: each call fetches the shared HomePageDB
 * and its DAO, converts beans with asEntity() before writing and rows with asBean() after reading.
 * Only getAll suspends; Room rejects the blocking calls on the main thread because the builder
 * does not allow main-thread queries.
 */
package com.ralvifen.cooui.database.homepage

import bean.TestBean

object TestDBProxy {

    fun deleteAll() = HomePageDB.getDefault().themeInfoDao().deleteAll()

    suspend fun getAll(): List<TestBean> =
        HomePageDB.getDefault().themeInfoDao().let { dao ->
            dao.getAll().map { it.asBean() }
        }

    fun getByThemeId(age: Int): TestBean? =
        HomePageDB.getDefault().themeInfoDao().let { dao ->
            dao.getByThemeId(age)?.asBean()
        }

    fun insert(entities: List<TestBean>): List<Long> =
        HomePageDB.getDefault().themeInfoDao().let { dao ->
            dao.insert(entities.map { it.asEntity() })
        }

    /**
     * The mapped list is turned into an array so it can be spread into the DAO's vararg update.
     */
    fun update(vararg data: TestBean): Int =
        HomePageDB.getDefault().themeInfoDao().let { dao ->
            dao.update(*data.map { it.asEntity() }.toTypedArray())
        }

    fun insert(vararg entities: TestBean): List<Long> =
        HomePageDB.getDefault().themeInfoDao().let { dao ->
            dao.insert(*entities.map { it.asEntity() }.toTypedArray())
        }
}

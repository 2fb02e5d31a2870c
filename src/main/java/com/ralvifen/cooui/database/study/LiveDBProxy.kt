/*
 * Wraps the two Room DAOs of the shared StudyDB.default database so callers handle only LiveBean
 * objects. Reads convert each stored entity with asBean. Writes convert each bean with asEntity
 * for liveDao or with asCourseEntity for courseDao. Methods whose names end in Course go to
 * courseDao and the others go to liveDao. Row ids and counts from the DAOs are passed back
 * unchanged.
 */
package com.ralvifen.cooui.database.study

import com.ralvifen.cooui.database.bean.LiveBean

object LiveDBProxy {
    suspend fun getAll(): List<LiveBean> {
        return StudyDB.default.liveDao().getAll().map {
            it.asBean()
        }
    }

    suspend fun getAllCourse(): List<LiveBean> {
        return StudyDB.default.courseDao().getAll().map {
            it.asBean()
        }
    }

    suspend fun getById(id: Long): LiveBean? {
        return StudyDB.default.liveDao().getById(id)?.asBean()
    }

    /**
     * The id is an Int here but a Long in deleteByIdCourse, following the two CourseDao
     * signatures.
     */
    suspend fun getByIdCourse(id: Int): LiveBean? {
        return StudyDB.default.courseDao().getById(id)?.asBean()
    }

    suspend fun getByBid(bid: String): LiveBean? {
        return StudyDB.default.liveDao().getByBid(bid)?.asBean()
    }

    suspend fun getByBidCourse(bid: String): LiveBean? {
        return StudyDB.default.courseDao().getByBid(bid)?.asBean()
    }

    suspend fun getByBidType(bid: String, type: String): LiveBean? {
        return StudyDB.default.liveDao().getByBidType(bid, type)?.asBean()
    }

    suspend fun getByBidTypeCourse(bid: String, type: String): LiveBean? {
        return StudyDB.default.courseDao().getByBidType(bid, type)?.asBean()
    }

    suspend fun insert(list: List<LiveBean>): List<Long> {
        return StudyDB.default.liveDao().insert(list.map {
            it.asEntity()
        })
    }

    /**
     * CourseDao inserts with REPLACE, so a bean whose converted entity conflicts with a stored
     * course row overwrites that row instead of failing.
     */
    suspend fun insertCourse(list: List<LiveBean>): List<Long> {
        return StudyDB.default.courseDao().insert(list.map {
            it.asCourseEntity()
        })
    }

    suspend fun update(list: List<LiveBean>): Int {
        return StudyDB.default.liveDao().update(list.map {
            it.asEntity()
        })
    }

    /**
     * The count can be lower than list.size when some converted entities match no stored course
     * row.
     */
    suspend fun updateCourse(list: List<LiveBean>): Int {
        return StudyDB.default.courseDao().update(list.map {
            it.asCourseEntity()
        })
    }

    suspend fun insert(beans: Array<LiveBean>): List<Long> {
        // The spread operator passes the mapped array as the DAO's vararg parameter.
        return StudyDB.default.liveDao().insert(*beans.map {
            it.asEntity()
        }.toTypedArray())
    }

    suspend fun insertCourse(beans: Array<LiveBean>): List<Long> {
        return StudyDB.default.courseDao().insert(*beans.map {
            it.asCourseEntity()
        }.toTypedArray())
    }


    suspend fun update(beans: Array<LiveBean>): Int {
        return StudyDB.default.liveDao().update(*beans.map {
            it.asEntity()
        }.toTypedArray())
    }


    suspend fun updateCourse(beans: Array<LiveBean>): Int {
        return StudyDB.default.courseDao().update(*beans.map {
            it.asCourseEntity()
        }.toTypedArray())
    }

    suspend fun deleteById(id: Long): Int {
        return StudyDB.default.liveDao().deleteById(id)
    }

    suspend fun deleteByIdCourse(id: Long): Int {
        return StudyDB.default.courseDao().deleteById(id)
    }

    suspend fun deleteAll(): Int {
        return StudyDB.default.liveDao().deleteAll()
    }

    /**
     * Empties the whole `course` table and returns the number of rows removed.
     */
    suspend fun deleteAllCourse(): Int {
        return StudyDB.default.courseDao().deleteAll()
    }
}

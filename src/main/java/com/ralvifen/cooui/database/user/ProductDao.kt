/*
 * Room DAO that reads every row of the `product` table.
 */
package com.ralvifen.cooui.database.user

import androidx.room.Dao
import androidx.room.Query
import app.course.ProductEntity

@Dao
interface ProductDao {

    @Query("SELECT * FROM `product`")
    suspend fun getAll(): List<ProductEntity>

}

package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.ProductBean

/**
 * An id of 0 makes Room assign a new key on insert.
 */
@Entity(tableName = "product")
data class ProductEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "data")
    var data: String = "",
    @ColumnInfo(name = "type")
    var type: Int = 0,
) {
    fun asBean(): ProductBean {
        return ProductBean(id, data, type)
    }
}

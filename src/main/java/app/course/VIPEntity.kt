/*
 * Room entity for table "vip" holding data and type strings; asBean copies id, data and type
 * positionally into a VIPBean.
 */
package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.VIPBean

@Entity(tableName = "vip")
data class VIPEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    var id: Long = 0L,
    @ColumnInfo(name = "data")
    var data: String = "",
    @ColumnInfo(name = "type")
    var type: String = "",
) {
    fun asBean(): VIPBean {
        return VIPBean(id, data, type)
    }
}

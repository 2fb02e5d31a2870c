/*
 * Room entity for table "user" holding a data string and an integer type; asBean copies id, data
 * and type positionally into a UserBean.
 */
package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.UserBean

@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    var id: Long = 0L,
    @ColumnInfo(name = "data")
    var data: String = "",
    @ColumnInfo(name = "type")
    var type: Int = 0,
) {
    fun asBean(): UserBean {
        return UserBean(id, data, type)
    }

}

/*
 * Room row for the "live" table, holding each item's identifiers, launch actions, start and end
 * times, price, display text, reminder flag and progress. asBean copies the row field by field
 * into a LiveBean for use outside the database layer.
 */
package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralvifen.cooui.database.bean.LiveBean

/**
 * An id of 0 lets Room generate the key on insert. isRemind defaults to true. progress also has an
 * SQL default of 0 in the schema, which is separate from the Kotlin constructor default.
 */
@Entity(tableName = "live")
data class LiveEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "bid")
    val bid: String = "",
    @ColumnInfo(name = "pkgid")
    val pkgid: String = "",
    @ColumnInfo(name = "pkgName", defaultValue = "")
    val pkgName: String = "",
    @ColumnInfo(name = "action")
    val action: String = "",
    @ColumnInfo(name = "action1", defaultValue = "")
    val action1: String = "",
    @ColumnInfo(name = "type")
    val type: String = "",
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "time1")
    val time1: Long = 0L,
    @ColumnInfo(name = "time2")
    val time2: Long = 0L,
    @ColumnInfo(name = "price")
    val price: Float = 0f,
    @ColumnInfo(name = "desc")
    val desc: String = "",
    @ColumnInfo(name = "icon")
    val icon: String = "",
    @ColumnInfo(name = "category")
    val category: String = "",
    @ColumnInfo(name = "isRemind")
    val isRemind: Boolean = true,
    @ColumnInfo(name = "extra", defaultValue = "")
    val extra: String = "",
    @ColumnInfo(name = "grade", defaultValue = "")
    val grade: String = "",
    @ColumnInfo(name = "teacherName", defaultValue = "")
    val teacherName: String = "",
    @ColumnInfo(name = "cover", defaultValue = "")
    val cover: String = "",
    @ColumnInfo(name = "progress", defaultValue = "0")
    val progress: Long = 0L,
) {
    fun asBean(): LiveBean {
        // Arguments are passed by position, so their order must match LiveBean's constructor.
        // category goes before icon here, the reverse of the field order above.
        return LiveBean(id, bid, pkgid, pkgName, action, action1, type, title, time1, time2, price, desc, category, icon, isRemind, extra, grade, teacherName, cover,progress)
    }
}

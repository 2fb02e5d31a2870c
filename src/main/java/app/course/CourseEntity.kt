/*
 * Defines the Room row for the course table, and asBean copies every column into a LiveBean. The
 * entity is built from the database or by callers, then converted through asBean for code that
 * works with LiveBean.
 */
package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralvifen.cooui.database.bean.LiveBean

/**
 * The id defaults to 0, so Room assigns a new key on insert because autoGenerate is set. Several
 * columns declare SQL defaults ("" or "0"), so rows that lack those values still read back
 * non-null. isRemind defaults to true only on the Kotlin side.
 */
@Entity(tableName = "course")
data class CourseEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0, @ColumnInfo(name = "bid")
    val bid: String = "",
    @ColumnInfo(name = "pkgid")
    val pkgid: String = "",
    @ColumnInfo(defaultValue = "")
    val pkgName: String = "",
    @ColumnInfo(name = "action")
    val action: String = "",
    @ColumnInfo(defaultValue = "")
    val action1: String = "",
    @ColumnInfo(name = "type")
    val type: String = "",
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "time1")
    val time1: Long = 0,
    @ColumnInfo(name = "time2")
    val time2: Long = 0,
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
    @ColumnInfo(defaultValue = "")
    val extra: String = "",//扩展
    @ColumnInfo(defaultValue = "")
    val grade: String = "",//年级
    @ColumnInfo(defaultValue = "")
    val teacherName: String = "",//老师名字
    @ColumnInfo(defaultValue = "")
    val cover: String = "",//封面
    @ColumnInfo(defaultValue = "0")
    val progress: Long = 0 // 进度
){
    /**
     * The arguments are positional, so their order must match LiveBean's constructor. Here
     * category is passed before icon, the reverse of their order in this class.
     */
    fun asBean(): LiveBean {
        return LiveBean(
            id,
            bid,
            pkgid,
            pkgName,
            action,
            action1,
            type,
            title,
            time1,
            time2,
            price,
            desc,
            category,
            icon,
            isRemind,
            extra,
            grade,
            teacherName,
            cover,
            progress
        )
    }
}

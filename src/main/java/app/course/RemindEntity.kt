/*
 * Room row holding a reminder's event id, time, title, description and rrule string. asBean copies
 * all six fields by position into RemindBean.
 */
package app.course

import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.RemindBean

/**
 * The table is named "record", so queries must use that name rather than the class name.
 */
@Entity(tableName = "record")
data class RemindEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var eventID: Long = 0,
    var time: Long = 0,
    var title: String = "",
    var desc: String = "",
    val rrule: String = "",
) {
    fun asBean(): RemindBean {
        return RemindBean(
            id, eventID, time, title, desc, rrule
        )
    }
}

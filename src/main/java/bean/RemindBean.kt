/*
 * Reminder holder converted to RemindEntity by asEntity.
 */
package bean

import app.course.RemindEntity

data class RemindBean(
    var id: Long = 0,
    var eventID: Long = 0,
    var time: Long = 0,
    var title: String = "",
    var desc: String = "",
    var rrule: String = ""
){
    internal fun asEntity(): RemindEntity{
        // Positional arguments must follow RemindEntity's constructor order.
        return RemindEntity(id, eventID, time, title, desc, rrule)
    }
}

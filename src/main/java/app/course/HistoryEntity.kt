/*
 * Maps one row of the history table, and converts it into a HistoryBean through asBean. All
 * fifteen columns, including the generated id, are copied into the bean.
 */
package app.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.HistoryBean

/**
 * Room table "history"; an id of 0 lets Room assign a new key on insert. Every column defaults to
 * an empty string except selsarix_mid, which each caller must pass.
 */
@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "history_id")
    var history_id: String = "",

    @ColumnInfo(name = "child_id")
    var child_id: String = "",

    @ColumnInfo(name = "title")
    var title: String = "",

    @ColumnInfo(name = "play_url")
    var play_url: String = "",

    @ColumnInfo(name = "icon_url")
    var icon_url: String = "",

    @ColumnInfo(name = "total_time")
    var total_time: String = "",

    @ColumnInfo(name = "cur_time")
    var cur_time: String = "",

    @ColumnInfo(name = "provider")
    var provider: String = "",

    @ColumnInfo(name = "url_type")
    var url_type: String = "",

    @ColumnInfo(name = "business_type")
    var business_type: String = "",

    @ColumnInfo(name = "timestamp")
    var timestamp: String = "",

    @ColumnInfo(name = "selsarix_vid")
    var selsarix_vid: String = "",

    @ColumnInfo(name = "extra")
    var extra: String = "",

    @ColumnInfo(name = "selsarix_mid")
    var selsarix_mid: String
){
    /**
     * Arguments are passed by position in declaration order. HistoryBean's constructor order must
     * therefore track these columns. Since every field except id is a String, a reordering on
     * either side would silently swap values rather than fail to compile.
     */
    fun asBean(): HistoryBean {
        // An entity that has not been inserted yet still has id 0, so a bean built from it carries
        // 0 rather than the key Room later assigns.
        return HistoryBean(id, history_id, child_id, title, play_url, icon_url, total_time, cur_time, provider, url_type, business_type, timestamp, selsarix_vid, extra, selsarix_mid)
    }
}

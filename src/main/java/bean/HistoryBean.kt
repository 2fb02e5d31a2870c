/*
 * Holds one playback history record as mutable fields with defaults and converts it to a
 * HistoryEntity by passing every field in declaration order.
 */
package bean

import app.course.HistoryEntity

data class HistoryBean(
        var id: Long = 0,
        var history_id: String = "",
        var child_id: String = "",
        var title: String = "",
        var play_url: String = "",
        var icon_url: String = "",
        var total_time: String = "0",
        var cur_time: String = "0",
        var provider: String = "",
        var url_type: String = "",
        var business_type: String = "",
        var timestamp: String = "",
        var selsarix_vid: String = "",
        var extra: String = "",
        var selsarix_mid: String = ""
) {
    /**
     * The arguments are positional, so they must follow HistoryEntity's constructor parameter
     * order; most are Strings, so a shifted order would still compile but fill the wrong fields.
     */
    internal fun asEntity(): HistoryEntity = HistoryEntity(
        id,
        history_id,
        child_id,
        title,
        play_url,
        icon_url,
        total_time,
        cur_time,
        provider,
        url_type,
        business_type,
        timestamp,
        selsarix_vid,
        extra,
        selsarix_mid
    )
}

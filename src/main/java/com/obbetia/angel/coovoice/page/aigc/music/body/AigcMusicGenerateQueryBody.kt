/*
 * Request body listing song tasks to query, each with task and user IDs and an optional share
 * channel.
 */
package com.obbetia.angel.coovoice.page.aigc.music.body

import java.io.Serializable

class AigcMusicGenerateQueryBody(
    /** 需要查询的歌曲列表 */
    var data: List<SongQueryData>? = null
) : Serializable {

    class SongQueryData(
        /** 任务ID */
        var taskId: String,
        /** 用户ID */
        var userId: String,
        /** 分享渠道，可选 */
        var shareChannel: String? = null
    ) : Serializable

}

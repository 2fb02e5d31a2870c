/*
 * Serializable record of a room entry: a time plus report and student ids, defaulting to 0 and
 * empty strings.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

data class EnterRoomData(
        //时间
        var time: Long = 0,
        //报告id
        var reportId: String = "",
        //学生id
        var studentId: String = "") : Serializable {

    override fun toString(): String {
        return "EnterRoomData(time=$time,reportId=$reportId,studentId=$studentId)"
    }
}

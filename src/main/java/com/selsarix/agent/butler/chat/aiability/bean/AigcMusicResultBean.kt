/*
 * Holds the result of an AIGC music task: user and task ids, a processing message and status code,
 * and a list of MusicInfo entries.
 */
package com.selsarix.agent.butler.chat.aiability.bean

/**
 * aigc music task result bean
 */
data class AigcMusicResultBean(
    var userId: String? = null,
    var taskId: String? = null,
    var processingMsg: String? = null,
    var processingStatus: Int = 0,
    var musicInfo: List<MusicInfo>? = null
) : java.io.Serializable {

    /**
     * The string form is labelled AigcMusicData rather than the class name.
     */
    override fun toString(): String =
        "AigcMusicData(userId=$userId, taskId=$taskId, processingMsg=$processingMsg, processingStatus=$processingStatus, musicInfo=$musicInfo)"
}

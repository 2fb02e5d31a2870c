/*
 * Wraps a nullable, mutable list of story query entries, each keyed by a story's taskId and
 * userId.
 */
package com.selsarix.agent.butler.chat.aiability.bean

class AigcStoryGenerateQueryBody(
    var data: MutableList<StoryQueryData>? = null,
) : java.io.Serializable {

    /**
     * isAll is a string flag that defaults to "0", and shareChannel stays null unless set.
     */
    class StoryQueryData(
        var taskId: String,  // 故事的taskId
        var userId: String,  // 故事的userId
        var isAll: String = "0",
        var shareChannel: String? = null,
    ) : java.io.Serializable

}

/*
 * Serializable holder of a state code (default -2), error and AI message strings, task and dialog
 * ids, and a nullable AigcStoryResultBean.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class StoryTellingModel(
    var state: Int = -2,
    var errorMeg: String? = null,
    var aiMsg: String? = null,

    var taskId: String = "",
    var dialogId: String = "",

    var storyResult: AigcStoryResultBean? = null
) : Serializable {
}

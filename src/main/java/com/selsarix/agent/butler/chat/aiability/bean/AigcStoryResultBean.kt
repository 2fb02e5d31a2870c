/*
 * Holds a story task's result; taskStatus defaults to 1, while storyType defaults to 0.
 */
package com.selsarix.agent.butler.chat.aiability.bean

data class AigcStoryResultBean(
    var storyInfo: StoryInfo? = null,
    var storyType: Int = 0,
    var taskId: String? = null,
    var taskStatus: Int = 1,
    var userId: String? = null
) : java.io.Serializable

/*
 * Serializable story: a title and its list of paragraphs, both nullable.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class StoryInfo(
    var storyTitle: String? = null,
    var taskStorys: List<StoryParagraph>? = null,
) : Serializable

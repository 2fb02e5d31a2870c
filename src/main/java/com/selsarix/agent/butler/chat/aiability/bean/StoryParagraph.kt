/*
 * Serializable paragraph with a seq number (default 0) and a nullable picture URL and text.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class StoryParagraph(
    var seq: Int = 0,

    var storyPicUrl: String? = null,
    var storyText: String? = null
) : Serializable {
}

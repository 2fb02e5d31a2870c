/*
 * Serializable story content with nullable title, music, cover, summary and StoryItem list.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class StoryInfo(
    var storyTitle: String?=null,
    var backgroundMusic: String?=null,
    var coverUrl: String?=null,
    var summary: String?=null,
    var taskStorys: List<StoryItem>?=null
):Serializable

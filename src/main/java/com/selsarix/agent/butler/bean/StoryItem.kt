/*
 * Serializable story segment; every field, including seq, is a nullable string.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class StoryItem (
    var storyText:String?=null,
    var storyFileUrl:String?=null,
    var storyPicUrl:String?=null,
    var seq:String?=null
): Serializable

/*
 * Serializable record of one story task: its ids, status, type, progress, message, optional story
 * content, and share, favorite and like flags as ints.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class StoryBookData(
    var taskId: String? = null,
    var userId: String? = null,
    var taskStatus: Int = 0,
    var storyType:Int=1,
    var progress: Double = 0.0,
    var msg: String? = null,
    var storyInfo: StoryInfo? = null,
    var sharedType: Int = 0, //是否已经分享过
    var favortiesType:Int=0, //收藏
    var likesType:Int=0  //点赞
) : Serializable

/*
 * Holds a picture book: a client-made task ID, an optional title and its pages in order.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class StoryBookBean(
    var clientTaskId: String = "",//客户端定义生成的一个唯一的taskId，用于客户端处理存储等
    val title: String? = null,//绘本标题 用于播放页展示
    var list: List<StoryItem> = emptyList()//绘本里面的每一页的内容
) : Serializable

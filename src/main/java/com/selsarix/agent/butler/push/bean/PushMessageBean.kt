/*
 * Serializable push message whose source type defaults to "video_message"; its payload is null by
 * default and can be reassigned.
 */
package com.selsarix.agent.butler.push.bean

import java.io.Serializable

data class PushMessageBean<T>(val sourceType:String="video_message",var sourceDatas:T?=null) : Serializable

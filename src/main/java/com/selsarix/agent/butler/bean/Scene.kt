/*
 * Immutable serializable scene record with ids, sequence number, script text, visual prompt, media
 * URLs and timestamps; every property is nullable and defaults to null.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class Scene(
    val audioUrl: String? = null,
    val createdTime: Long? = null,
    val id: Int? = null,
    val modifyTime: Long? = null,
    val picUrl: String? = null,
    val sceneSeq: Int? = null,
    val scriptText: String? = null,
    val status: Int? = null,
    val taskId: Int? = null,
    val visualPrompt: String? = null,
):Serializable

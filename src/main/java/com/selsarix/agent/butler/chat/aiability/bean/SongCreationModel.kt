/*
 * Serializable state of a song-creation task, tying task and dialog ids to an optional music
 * result.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

/**
 * state starts at -2; both ids start empty, never null.
 */
data class SongCreationModel(
    var state: Int = -2,
    var errorMeg: String? = null,
    var aiMsg: String? = null,
    var taskId: String = "",
    var dialogId: String = "",
    var songResult: AigcMusicResultBean? = null
) : Serializable

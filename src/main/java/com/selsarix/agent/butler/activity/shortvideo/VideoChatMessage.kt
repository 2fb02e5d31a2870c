package com.selsarix.agent.butler.activity.shortvideo

/**
 * One chat bubble over the videos. uuid is the dialog id, shared by a question and its reply.
 */
data class VideoChatMessage(val text: String?, val isMine: Boolean, val uuid: String?)

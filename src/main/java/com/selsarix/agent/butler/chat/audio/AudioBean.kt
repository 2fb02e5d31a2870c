/*
 * Tracks mutable playback state for one audio item: dialog id, URL, position, duration and playing
 * flag.
 */
package com.selsarix.agent.butler.chat.audio

class AudioBean(
    var dialogId: String? = null,
    var url: String? = null,
    var currentPosition: Int = 0,
    var duration: Int = 0,
    var playing: Boolean = false
) {

    /**
     * Written by hand because a plain class gets no generated toString.
     */
    override fun toString(): String {
        return "AudioBean(dialogId=$dialogId, url=$url, currentPosition=$currentPosition, duration=$duration, playing=$playing)"
    }

}

/*
 * Groups optional music and video search results; both default to null, so either or both may be
 * absent.
 */
package com.selsarix.agent.butler.chat.aiability.localability

data class SearchData(
    val music_search: MusicSearch? = null,
    val video_search: VideoSearch? = null,
) {
    // Printed under the name "Data"
    override fun toString(): String = "Data(music_search=$music_search, video_search=$video_search)"
}

/*
 * Carries one video search result as nullable fields that all default to null, so any field may be
 * missing, and implements java.io.Serializable.
 */
package com.selsarix.agent.butler.chat.aiability.localability

import java.io.Serializable

data class VideoSearch(
    val album_list: Any? = null,
    val bg_list: Any? = null,
    val group_title: String? = null,
    val intent_degrade_key: String? = null,
    val intent_degrade_title: String? = null,
    val live_channel_list: Any? = null,
    val live_channel_size: Int? = null,
    val music_list: Any? = null,
    val music_mv_list: Any? = null,
    val music_size: Int? = null,
    val music_title: String? = null,
    val music_today_date: String? = null,
    val music_today_info: String? = null,
    val music_type: Int? = null,
    val mv_action: String? = null,
    val page_end: Boolean? = null,
    val people_info: Any? = null,
    val play_data_id: String? = null,
    val play_type: Int? = null,
    val show_type: String? = null,
    val singer_list: Any? = null,
    val song_sheet_id: String? = null,
    val song_sheet_name: String? = null,
    val video_list: List<Video>? = null,
    val video_size: Int? = null
): Serializable

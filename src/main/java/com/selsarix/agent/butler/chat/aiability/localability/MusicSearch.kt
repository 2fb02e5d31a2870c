/*
 * Holds one music search result as an immutable value whose fields are all nullable and default to
 * null, so any subset can be given and the rest stay null; equality, hashing and copy come from
 * the data class.
 */
package com.selsarix.agent.butler.chat.aiability.localability

import java.io.Serializable

/**
 * Java serialization only succeeds if runtime values stored in the Any? and List<Any?> fields are
 * themselves Serializable; otherwise writing throws NotSerializableException.
 */
data class MusicSearch(
    val album_list: Any? = null,
    val bg_list: List<Any?>? = null,
    val group_title: String? = null,
    val intent_degrade_key: String? = null,
    val intent_degrade_title: String? = null,
    val live_channel_list: Any? = null,
    val live_channel_size: Int? = null,
    val music_list: List<Any?>? = null,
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
    val video_list: Any? = null,
    val video_size: Int? = null
) : Serializable

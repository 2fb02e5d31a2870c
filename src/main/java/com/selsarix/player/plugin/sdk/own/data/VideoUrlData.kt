/*
 * Holds a playback URL payload with a status code and message, the chosen definition, alternative
 * VideoDefinition options, preview fields and extra URLs.
 */
package com.selsarix.player.plugin.sdk.own.data

import java.io.Serializable

class VideoUrlData (
    var code: Int?=null,
    var msg: String?=null,
    var definition: String?=null,
    var definition_list: List<VideoDefinition>?=null,
    var preview_time: Int?=null,
    var preview_type: Int?=null,
    var type: Int?=null,
    var url: String?=null,
    var vip_status: Int?=null,
    var url_list: ArrayList<String>?=null
) : Serializable

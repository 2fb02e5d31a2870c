/*
 * Wraps a VideoUrlData payload in a response envelope with its own code and message.
 */
package com.selsarix.player.plugin.sdk.own.data

import java.io.Serializable

class VideoUrlDataRes(
    var code: Int? = null,
    var msg: String? = null,
    var data: VideoUrlData? = null
) : Serializable

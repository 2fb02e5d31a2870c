/*
 * Bundles an audio clip's duration and AudioBean with Media entries and target TV device names.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.butler.chat.audio.AudioBean
import com.selsarix.agent.protocol.Media
import java.io.Serializable

/**
 * The two lists are read-only vals, while duration and audioMessengerBean can be reassigned.
 */
data class UserAudioBean(
        var duration: Int = 0,
        var audioMessengerBean: AudioBean? = null,
        val urlList: List<Media>? = null,
        val targetDeviceList: List<String>? = null //电视设备名称
): Serializable {
}

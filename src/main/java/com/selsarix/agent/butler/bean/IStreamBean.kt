/*
 * Contract for beans whose text content arrives in pieces, with a flag that marks the stream as
 * finished.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

sealed interface IStreamBean : Serializable {
    fun isStreamDown(): Boolean
    fun setSteamDown()

    fun getStreamContentStr(index: Int = 0): String
    fun updateStreamContent(streamContent: String)
    val streamContentList: List<String>

}

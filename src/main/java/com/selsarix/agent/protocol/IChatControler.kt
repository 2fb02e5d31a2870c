/*
 * Defines the chat controller contract: configuration through init, user input as text, media or
 * an InputBean, opening and history paging, cancellation, and listeners that receive each ChatBean
 * with its StatusBean. The companion holds shared keys, namespaces and a role string. Its get()
 * returns the ChatControler object typed as this interface. Speech recognition, speech synthesis
 * and voice activity processors are exposed as properties.
 */
package com.selsarix.agent.protocol

import androidx.core.util.Consumer
import java.util.UUID

interface IChatControler {
    companion object ChatControlerCompanion {

        const val KEY_INTRODUCE = "hasShowIntroduce"

        const val CUSTOM_INTRODUCE = "custom_introduce"
        const val CUSTOM_IMAGE = "custom_image"
        const val CUSTOM_RECOMMEND = "custom_recommend"
        const val CUSTOM_SEARCH_VIDEO = "custom_search_video"

        const val NAMESPACE_AI_SKITS_CREATION = "ai_skits_creation"
        const val NAMESPACE_MOVIE_VIEWING_REPORT = "movie_viewing_report"

        /**
         * This value is mutable and global to the process, so every caller reads whatever was last
         * written.
         */
        var AGENT_ROLE: String = ""

        fun get(): IChatControler {
            return ChatControler
        }
    }

    /**
     * All string parameters default to empty, and both suspend providers default to returning
     * null.
     */
    fun init(
        wsUrl: String = "",
        appKey: String = "",
        appSecret: String = "",
        clientId: String = "",
        agentName: String = "",
        mac: String = "",
        clientEnv: String = "",
        cmmc: String = "",
        openIdProvoder: suspend () -> UserInfo? = { null },
        locationProvider: suspend () -> Pair<String, String>? = { null },
    )

    fun setTtsDelegete(delegate: ITtsProcesser?)
    fun setTtsSwitchCallback(callback: () -> Boolean)

    fun input(
        text: String,
        uuid: String = "",
        isSend: Boolean = true,
        isVirtual: Boolean = false,
        isActiveServiceRequest: Boolean = false,
    )

    /**
     * medias has no default, so calls that skip uuid must pass it by name, as inputAudio and
     * inputVideo do.
     */
    fun input(
        text: String,
        uuid: String = "",
        medias: List<Media>,
        isSend: Boolean = true,
        agentType: String? = null,
        isVirtual: Boolean = false,
        isActiveServiceRequest: Boolean = false,
    )

    fun input(inputBean: InputBean)

    /** A recorded voice message with its recognized text: pending audio media, uploaded, then sent. */
    fun inputAudio(file: java.io.File, text: Any?) =
        input(text as? String ?: "", medias = listOf(Media(localPath = file.path, type = MediaType.AUDIO)), isSend = false)

    /** A recorded video at the given path: pending video media, uploaded, then sent. */
    fun inputVideo(path: String) = input("", medias = listOf(Media(localPath = path, type = MediaType.VIDEO)), isSend = false)

    suspend fun opening(hasChatHistory: Boolean = true, extraInfo: OpeningRequestExtraInfo? = null)

    /**
     * The default uuid is a fresh random UUID on each call, so callers that omit it never reuse an
     * id.
     */
    suspend fun loadMore(uuid: String = UUID.randomUUID().toString()): ChatBean?

    fun cancel(uuid: String)

    fun abort()

    fun registerListener(listener: Consumer<Pair<ChatBean, StatusBean>>)

    fun unregisterListener(listener: Consumer<Pair<ChatBean, StatusBean>>)

    val asr: IAsrProcesser

    val tts: ITtsProcesser

    val vad: IVadProcesser

}

package com.selsarix.agent.protocol

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ralvifen.cooui.util.JsonUtil
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import app.player.log.Logger2

/**
 * The agent socket: one WebSocket to WS_URL, signed with APP_KEY/APP_SECRET. Requests go out as
 * JSON events (a header naming namespace, name and dialog request id, a payload and the client's
 * info); recorded audio goes out as binary frames of the request started last. Every directive
 * the server sends back is handed to [handler] as a [SocketBean].
 */
class SocketTransfer(
    val handler: Handler,
    private val onConnected: () -> Unit = {},
    private val onDisconnected: () -> Unit = {},
) {

    /** Hands each directive to [onMessage] on the main thread; [onError] hears of failed sends. */
    constructor(
        onConnected: () -> Unit,
        onDisconnected: () -> Unit,
        onMessage: (SocketBean) -> Unit,
        onError: (String) -> Unit,
    ) : this(MessageHandler(onMessage), onConnected, onDisconnected) {
        this.onError = onError
    }

    private class MessageHandler(val onMessage: (SocketBean) -> Unit) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            (msg.obj as? SocketBean)?.let(onMessage)
        }
    }

    data class SocketBean(val directive: Directive = Directive()) : Serializable

    data class Event(val header: Header = Header(), val payload: String = "") : Serializable

    data class EventBean(val event: Event = Event(), val clientInfo: ClientInfo = ClientInfo()) : Serializable

    data class ClientInfo(
        val clientId: String = CLIENT_ID,
        val agentName: String = AGENT_NAME,
        val mac: String = MAC,
        val clientEnv: String = CLIENT_ENV,
        val openId: String = "",
        val aiAccountId: String = "",
        val familyId: String = "",
        val role: String = "",
        val groupId: String = "",
        val groupRoleId: String = "",
        val longitude: String = "",
        val latitude: String = "",
    ) : Serializable

    private var onError: (String) -> Unit = {}

    @Volatile
    var connected = false

    @Volatile
    var connectLatch = CountDownLatch(1)

    private var webSocket: WebSocket? = null

    // The request the next audio frames and endAsr belong to.
    private var currentRequestId = ""

    /** Opens a new socket; SocketListener sets [connected] and counts [connectLatch] down. */
    fun connect() {
        webSocket?.cancel()
        val timestamp = System.currentTimeMillis().toString()
        val request = Request.Builder()
            .url(WS_URL)
            .header("X-App-Key", APP_KEY)
            .header("X-Client-Id", CLIENT_ID)
            .header("X-Timestamp", timestamp)
            .header("X-Signature", HmacSigner(APP_SECRET).encode("$APP_KEY$CLIENT_ID$timestamp") ?: "")
            .build()
        webSocket = client.newWebSocket(request, SocketListener(this))
    }

    fun close() {
        webSocket?.close(1000, "close")
        webSocket = null
        connected = false
    }

    internal fun notifyState(kind: Int) {
        Logger2.i(TAG, "notifyState() $kind")
        onDisconnected()
    }

    private suspend fun ensureConnected(): Boolean {
        if (connected && webSocket != null) return true
        withTimeoutOrNull(CONNECT_TIMEOUT) {
            withContext(Dispatchers.IO) { reconnectAndWait() }
        }
        if (connected) onConnected()
        return connected
    }

    private suspend fun sendEvent(namespace: String, name: String, requestId: String, payload: Any?): Boolean {
        if (!ensureConnected()) {
            onError("connect failed")
            return false
        }
        val user = openIdProvoder()
        val location = locationProvider()
        val bean = EventBean(
            Event(
                Header(name, namespace, UUID.randomUUID().toString(), requestId),
                if (payload == null) "" else JsonUtil.toJSONString(payload)
            ),
            ClientInfo(
                openId = user?.openId ?: "",
                aiAccountId = user?.aiAccountId ?: "",
                familyId = user?.familyId ?: "",
                role = user?.role ?: "",
                groupId = user?.groupId ?: "",
                groupRoleId = user?.groupRoleId ?: "",
                longitude = location?.first ?: "",
                latitude = location?.second ?: "",
            )
        )
        val sent = webSocket?.send(JsonUtil.toJSONString(bean)) == true
        if (!sent) onError("send $namespace.$name failed")
        return sent
    }

    suspend fun sendChat(inputBean: InputBean): Boolean =
        sendEvent(NAMESPACE_CHAT, "Text", inputBean.uuid, mapOf(
            "text" to inputBean.text,
            "isVirtual" to inputBean.isVirtual,
            "isActiveServiceRequest" to inputBean.isActiveServiceRequest,
            "agentRole" to (inputBean.agentRole ?: IChatControler.AGENT_ROLE),
            "agentType" to inputBean.agentType,
            "openRemarks" to inputBean.openRemarks,
            "mobileParams" to inputBean.mobileParams,
            "screenplayInput" to inputBean.screenplayInput,
            "targetDevices" to inputBean.targetDevices,
            "medias" to inputBean.medias,
            "deepThinking" to DeepThinkingManager.isDeepThinking(),
        ))

    /** Starts a recognition request; the audio frames that follow belong to it. */
    suspend fun sendAsr(sessionId: String): Boolean {
        currentRequestId = sessionId
        return sendEvent(NAMESPACE_ASR, "Start", sessionId, null)
    }

    suspend fun endAsr(): Boolean = sendEvent(NAMESPACE_ASR, "End", currentRequestId, null)

    /** Starts a voice activity request; the audio frames that follow belong to it. */
    suspend fun sendVad(requestId: String): Boolean {
        currentRequestId = requestId
        return sendEvent(NAMESPACE_VAD, "Start", requestId, null)
    }

    /** Sends [len] bytes of recorded audio of the current request. */
    suspend fun sendVad(bytes: ByteArray, len: Int): Boolean {
        if (!ensureConnected()) return false
        return webSocket?.send(bytes.toByteString(0, len)) == true
    }

    suspend fun sendTts(text: String, id: String, speaker: String, speed: String): Boolean =
        sendEvent(NAMESPACE_TTS, "Speak", id, mapOf("text" to text, "speaker" to speaker, "speed" to speed))

    suspend fun sendStreamTts(
        text: String, id: String, speaker: String, speed: String, isEnd: Boolean, isStart: Boolean
    ): Boolean = sendEvent(NAMESPACE_TTS, "StreamSpeak", id, mapOf(
        "text" to text, "speaker" to speaker, "speed" to speed, "isEnd" to isEnd, "isStart" to isStart
    ))

    companion object {
        private const val TAG = "SocketTransfer"
        private const val CONNECT_TIMEOUT = 10_000L
        const val NAMESPACE_CHAT = "chat"
        const val NAMESPACE_ASR = "asr"
        const val NAMESPACE_VAD = "vad"
        const val NAMESPACE_TTS = "tts"

        // The agent server; a system property points it elsewhere (a stand-in on this machine).
        var WS_URL: String = System.getProperty("agent.ws.url", "wss://agent-test.example/agent/ws")!!
        var WS_URL_RELEASE: String = System.getProperty("agent.ws.url", "wss://agent.example/agent/ws")!!
        // The app's keys with the agent, from settings where init gives none.
        var APP_KEY = System.getProperty("agent.app.key", "")!!
        var APP_SECRET = System.getProperty("agent.app.secret", "")!!
        var CLIENT_ID = System.getProperty("agent.client.id", "")!!
        var MAC = ""
        var CLIENT_ENV = ""
        var PUBLIC_KEY_CMMC = System.getProperty("agent.cmmc.key", "")!!
        var AGENT_NAME = ""
        var openIdProvoder: suspend () -> UserInfo? = { null }
        var locationProvider: suspend () -> Pair<String, String>? = { null }

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .pingInterval(20, TimeUnit.SECONDS)
                .build()
        }
    }
}

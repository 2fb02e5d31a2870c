// Stand-in for the agent server (the chat socket and its HTTP API) on loopback, for tests and tries.
package com.selsarix.agent.protocol

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selsarix.agent.butler.activity.ScreenServerStandIn
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString

/**
 * Stand-in for the agent server on loopback, speaking the socket protocol SocketTransfer uses.
 * A connection must carry a signature of app key, client id and timestamp made with [appSecret].
 * Each event is answered from its content: a chat question gets a DialogAgent directive that
 * quotes it (and the urls of its attached medias; pictures and documents it also asks the TV to show with
 * an image_display_me directive; with deep thinking on, thinking frames quoting it come before the reply), a done message and a DialogEnd (a weather question also gets a week's forecast card
 * for the place it names before "天气", temperatures following the place name, before the done message; a painting, film, music or news question its ability's card
 * built from its words; a story, short-play, markdown or search question its card's directive, built from it, too); a recognition gets an AsrResult naming how many audio bytes came in;
 * in a voice activity session, speech frames (energy over a threshold) followed by 10 silent frames end the turn with an AsrResult naming the speech frames;
 * a speech request gets TtsResult audio whose length follows the text, then a finished result.
 * Its HTTP side answers the chat's opening (the user guide, a question for each of those abilities, and the recommendation) for the device id the request carries,
 * the shake's more videos, the configuration entries of a key (the member server's `admin/ext-config`), the music card's
 * covers and the film card's posters, and the media uploads (each file kept and served back at an address made from its content).
 */
class AgentServerStandIn(private val appSecret: String = System.getProperty("agent.app.secret").orEmpty()) {
    private val server = MockWebServer()
    private val gson = Gson()
    // The app key and client id of the app's settings, where set: a connection must name them.
    private val appKey: String? = System.getProperty("agent.app.key")
    private val clientId: String? = System.getProperty("agent.client.id")

    companion object {
        // The agent's key pair: the app encrypts the device id with its public half (the agent.cmmc.key setting).
        private val cmmcKeys by lazy { java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair() }
        val cmmcKey: String get() = Base64.getEncoder().encodeToString(cmmcKeys.public.encoded)

        /** The async tasks the agent's cards started, each task id with its card's title, for the task query (`aigcTaskQuery`). */
        val tasks = java.util.concurrent.ConcurrentHashMap<String, String>()

        /**
         * The JVM's agent (a test class's: each runs in a JVM of its own), started and named by the app's agent
         * settings, which the app reads once.
         */
        val shared: AgentServerStandIn by lazy {
            System.setProperty("agent.app.key", "key")
            System.setProperty("agent.app.secret", "test-secret")
            System.setProperty("agent.client.id", "tv-1")
            System.setProperty("agent.cmmc.key", cmmcKey)
            AgentServerStandIn().apply { start() }.also {
                System.setProperty("agent.ws.url", it.url)
                System.setProperty("agent.api.url", it.apiUrl)
                System.setProperty("agent.upload.url", it.server.url("/agentApi/agent/media/upload").toString())
            }
        }
    }

    val url: String
        get() = server.url("/agent/ws").toString().replaceFirst("http", "ws")

    /** The agent's HTTP API (agent.api.url). */
    val apiUrl: String
        get() = server.url("/").toString()

    /** Every HTTP request's path, in order. */
    val received = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The audio bytes the socket has received, every session's. */
    val audioReceived = java.util.concurrent.atomic.AtomicInteger()

    /** The configuration entries (`admin/ext-config`) of each key. */
    val extConfig = java.util.concurrent.ConcurrentHashMap<String, List<Any>>()

    /** An uploaded file, kept with the form fields sent with it and served back at [url]. */
    class Upload(val url: okhttp3.HttpUrl, val name: String, val type: String, val bytes: ByteArray, val fields: Map<String, String>)
    val uploads = java.util.concurrent.CopyOnWriteArrayList<Upload>()

    // The pages of more videos each account has been given.
    private val pages = java.util.concurrent.ConcurrentHashMap<String, Int>()

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val path = url.encodedPath
                received.add(path)
                fun json() = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
                fun result(data: Any?) = MockResponse().setBody(gson.toJson(mapOf("code" to 0, "msg" to "", "data" to data)))
                when {
                    path.startsWith("/open-api/terminal/active/") -> return opening(path, json())
                    path.endsWith("/homepage/personal-data") -> return result(moreVideos(json()))
                    path == "/open-api/terminal/admin/ext-config" -> return result(extConfig[url.queryParameter("key")].orEmpty())
                    path == "/agentApi/agent/media/upload" -> return upload(request)
                    path.startsWith("/covers/") || path.startsWith("/posters/") -> return MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(Buffer().write(ScreenServerStandIn.png(path.substringAfterLast("/"))))
                    path.startsWith("/media/") -> return uploads.lastOrNull { it.url.encodedPath == path }
                        ?.let { MockResponse().setHeader("Content-Type", it.type).setBody(Buffer().write(it.bytes)) } ?: MockResponse().setResponseCode(404)
                }
                val key = request.getHeader("X-App-Key").orEmpty()
                val client = request.getHeader("X-Client-Id").orEmpty()
                val time = request.getHeader("X-Timestamp").orEmpty()
                if (request.getHeader("X-Signature") != sign("$key$client$time") || key != (appKey ?: key) || client != (clientId ?: client)) {
                    return MockResponse().setResponseCode(401)
                }
                return MockResponse().withWebSocketUpgrade(Session())
            }
        }
        server.start()
    }

    /**
     * The chat's opening, for the device id the request carries encrypted (its session key wrapped with [cmmcKey]): the user
     * guide greets the device; the chat screen's recommendation (it names the day's launch count) for a device that never made
     * a short play offers short plays for its scene, any other asks a question naming the scene and the device. One that can't be read is refused.
     */
    private fun opening(path: String, body: JsonObject): MockResponse {
        val device = runCatching {
            val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, cmmcKeys.private) }
            val aesKey = rsa.doFinal(Base64.getDecoder().decode(body.get("cSessionRandom").asString))
            val aes = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES")) }
            String(aes.doFinal(Base64.getDecoder().decode(body.get("encryString").asString)))
        }.getOrNull() ?: return MockResponse().setResponseCode(400)
        val extra = { key: String -> body.getAsJsonObject("extraInfo")?.get(key)?.asString.orEmpty() }
        val scene = body.get("scene")?.asString.orEmpty()
        val answer = when {
            path.endsWith("agent-first-time-user-guide") -> {
                val guide = mapOf("func_str_list" to abilityQuestions("北京"), "introduction" to listOf("你好，$device"))
                mapOf("code" to 0, "msg" to "", "data" to gson.toJson(mapOf("userGuideData" to guide)))
            }
            extra("dailyLaunchTimes").isNotEmpty() && extra("lastUsedDatePlaylet").isEmpty() -> {
                val plays = (1..3).map { mapOf("title" to "$scene 短剧$it", "taskId" to "$scene-$it", "img" to mapOf("url" to server.url("/play/$it").toString())) }
                mapOf("isDisplay" to true, "type" to "AiPlaylet", "displayTexts" to listOf("为${scene}准备了短剧"), "extraInfo" to gson.toJson(mapOf("videoDataList" to plays)))
            }
            else -> mapOf("isDisplay" to true, "queryTexts" to listOf("${scene}推荐给$device"))
        }
        return MockResponse().setBody(gson.toJson(answer))
    }

    /**
     * The guide's questions: one for each ability the chat answers with its card, each naming its ability's word
     * (天气, 画, 故事, 电影, 音乐, 新闻, 短剧, 搜索, 详细) and no other, about [topic].
     */
    private fun abilityQuestions(topic: String) =
        listOf("${topic}天气", "画$topic", "讲个${topic}的故事", "${topic}电影", "${topic}音乐", "${topic}新闻", "${topic}短剧", "搜索$topic", "详细说说$topic")

    /** The next page of three films for the asking account (its open id; "000000" asks with personal recommendation off), as a layout card. */
    private fun moreVideos(body: JsonObject): String {
        val who = body.get("openId")?.asString.orEmpty().takeUnless { it.isEmpty() || it == "000000" }
        val page = pages.merge(who.orEmpty(), 1, Int::plus)!!
        val films = (1..3).map { (page - 1) * 3 + it }.map {
            mapOf("type" to "WidgetMovie", "title" to "${who?.let { w -> "${w}爱看" } ?: "大家在看"} 第${it}部", "mediaInfo" to mapOf("id" to "${who.orEmpty()}-$it"))
        }
        return gson.toJson(mapOf("contents" to listOf(mapOf("contents" to films))))
    }

    /**
     * A media upload (multipart: the file in "files", and its fields): the file is kept and served back at an address made
     * from its content's digest and its name; a document (outType 1) also lists it as its one released file. An empty file is refused.
     */
    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return MockResponse().setResponseCode(400)
        val fields = mutableMapOf<String, String>()
        var file: Triple<String, String, ByteArray>? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (name == null) fields[Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()] = part.body.readUtf8()
                else file = Triple(name, part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
            }
        }
        val (name, type, bytes) = file?.takeIf { it.third.isNotEmpty() } ?: return MockResponse().setResponseCode(400)
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }.take(16)
        val url = server.url("/media/$digest/$name")
        uploads.add(Upload(url, name, type, bytes, fields))
        val released = if (fields["outType"] == "1") listOf(mapOf("fileType" to name.substringAfterLast('.'), "fileUrl" to url.toString())) else null
        return MockResponse().setBody(gson.toJson(mapOf("code" to 0, "msg" to "", "data" to listOf(mapOf("url" to url.toString(), "rlsFileList" to released)))))
    }

    fun shutdown() = server.shutdown()

    private val open = java.util.concurrent.CopyOnWriteArrayList<WebSocket>()

    /** Drops every open connection from the server's side, as a network loss would; returns how many it closed (one already closing or failed is not counted). */
    fun dropConnections(): Int = open.count { it.close(1001, "going away") }.also { open.clear() }

    private fun sign(message: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(appSecret.toByteArray(), "HmacSHA256"))
        return Base64.getEncoder().encodeToString(mac.doFinal(message.toByteArray()))
    }

    private fun forecast(question: String): Map<String, Any> {
        val place = question.substringBefore("天气")
        val high = 15 + Math.floorMod(place.hashCode(), 15)
        val days = (0 until 7).map {
            mapOf("dateDesc" to java.time.LocalDate.now().plusDays(it.toLong()).toString(), "weatherDescription" to "晴",
                "highTemperature" to "${high + it}", "lowTemperature" to "${high + it - 10}")
        }
        val payload = mapOf("weatherLoc" to place, "weatherDescription" to "晴", "forecast" to days)
        return mapOf("results" to listOf(mapOf("directive" to mapOf("payload" to payload))))
    }

    private inner class Session : WebSocketListener() {
        private var audioBytes = 0
        private var audioRequestId = ""
        private var speechFrames = -1 // -1: no voice activity session open
        private var silentFrames = 0

        private fun reply(socket: WebSocket, namespace: String, name: String, id: String, payload: Any?) {
            val directive = mapOf(
                "header" to mapOf("namespace" to namespace, "name" to name, "messageId" to "m-$id-$name", "dialogRequestId" to id),
                "payload" to if (payload == null) "" else gson.toJson(payload)
            )
            socket.send(gson.toJson(mapOf("directive" to directive)))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            open.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            audioBytes += bytes.size
            audioReceived.addAndGet(bytes.size)
            detectTurn(webSocket, bytes)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = gson.fromJson(text, JsonObject::class.java).getAsJsonObject("event")
            val header = event.getAsJsonObject("header")
            val namespace = header.get("namespace").asString
            val name = header.get("name").asString
            val id = header.get("dialogRequestId").asString
            val payload = event.get("payload").asString.takeIf { it.isNotEmpty() }
                ?.let { gson.fromJson(it, JsonObject::class.java) }
            when ("$namespace.$name") {
                "chat.Text" -> {
                    val question = payload?.get("text")?.asString.orEmpty()
                    val medias = payload?.get("medias")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
                    val urls = medias.map { it.get("url").asString }
                    val attached = if (urls.isEmpty()) "" else "（附件：${urls.joinToString("，")}）"
                    reply(webSocket, "common_agent", "DialogAgent", id, mapOf("text" to "你问的是：$question$attached"))
                    if (payload?.get("deepThinking")?.asBoolean == true) listOf("thinking_start", "reply_thinking", "thinking_end").forEach {
                        reply(webSocket, "custom_bot_control", "ChatgptMessage", id, mapOf("processType" to it, "dataList" to listOf("想一想：", question)))
                    }
                    when (medias.firstOrNull()?.get("type")?.asString) {
                        "IMAGE" -> reply(webSocket, "image_display_me", "image_display", id, mapOf("urls" to urls))
                        "DOCUMENT" -> reply(webSocket, "image_display_me", "document_display", id, mapOf("urls" to urls))
                    }
                    reply(webSocket, "custom_bot_control", "ChatgptMessage", id, mapOf("processType" to "reply", "dataList" to listOf("你问的是：", question)))
                    if ("天气" in question) reply(webSocket, "composite_results", "RenderCompositeWeatherCards", id, forecast(question))
                    abilityCards(webSocket, id, question)
                    storyCards(webSocket, id, question)
                    reply(webSocket, "custom_bot_control", "ChatgptMessageDone", id, mapOf("processType" to "reply"))
                    reply(webSocket, "common_agent", "DialogEnd", id, null)
                }
                "asr.Start", "vad.Start" -> {
                    audioBytes = 0
                    audioRequestId = id
                    speechFrames = if (namespace == "vad") 0 else -1
                    silentFrames = 0
                }
                "asr.End" -> reply(webSocket, "asr", "AsrResult", audioRequestId,
                    mapOf("finishResult" to true, "text" to "收到${audioBytes}字节", "sessionId" to audioRequestId))
                "tts.Speak", "tts.StreamSpeak" -> {
                    val speech = payload?.get("text")?.asString.orEmpty()
                    val audio = Base64.getEncoder().encodeToString(ByteArray(speech.length * 320))
                    reply(webSocket, "tts", "TtsResult", id, mapOf("speechFinished" to false, "content" to audio, "contentId" to id))
                    reply(webSocket, "tts", "TtsResult", id, mapOf("speechFinished" to true, "content" to "", "contentId" to id))
                }
            }
        }

        /** A 16-bit PCM frame of mean square energy over 10^6 is speech; speech then 10 silent frames is the end of the turn. */
        private fun detectTurn(webSocket: WebSocket, bytes: ByteString) {
            if (speechFrames < 0) return
            val pcm = bytes.asByteBuffer().order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            val energy = (0 until pcm.limit()).sumOf { pcm.get(it).toDouble() * pcm.get(it) } / maxOf(1, pcm.limit())
            if (energy > 1_000_000) {
                speechFrames++
                silentFrames = 0
            } else if (speechFrames > 0 && ++silentFrames == 10) {
                reply(webSocket, "asr", "AsrResult", audioRequestId,
                    mapOf("finishResult" to true, "text" to "说了${speechFrames}帧", "sessionId" to audioRequestId))
                speechFrames = -1
            }
        }

        /**
         * A painting, film, music or news question gets its ability's card, titles and ids built from the question's words (a
         * song's singer and its cover, a PNG this server serves, too); a film's source is drawn from its id, as the movie API draws it.
         */
        private fun abilityCards(webSocket: WebSocket, id: String, question: String) {
            val words = question.filterNot { it in "画的电影音乐新闻" }
            fun block(type: String, title: String, extra: Map<String, Any>) = mapOf("type" to type, "title" to title) + extra
            fun mainData(blocks: List<Map<String, Any>>) = gson.toJson(mapOf("contents" to listOf(mapOf("contents" to blocks))))
            val music = "音乐" in question
            when {
                "画" in question -> reply(webSocket, "tv_task", "AsyncTask", id, mapOf("taskType" to "painting_creation", "taskId" to "paint-$id".also { tasks[it] = words },
                    "data" to mainData((1..2).map { block("WidgetAigcResource", "$words$it", mapOf("paramsMap" to mapOf("taskId" to "paint-$id-$it".also { t -> tasks[t] = "$words$it" }))) })))
                "电影" in question -> reply(webSocket, "video_on_demand_raw_intent", "SearchVideo", id, mapOf("videoData" to
                    mainData((1..3).map { block("WidgetMovie", "$words 第${it}部", mapOf("mediaInfo" to mapOf("id" to "$words-$it", "thirdSource" to ScreenServerStandIn.source("$words-$it")),
                        "imgs" to mapOf("imgList" to listOf(mapOf("url" to server.url("/posters/$words-$it.png").toString()))))) })))
                music || "新闻" in question -> reply(webSocket, "common_layout", "LayoutCard", id, mapOf("tool_name" to if (music) "music" else "news",
                    "data" to mainData(listOf(block(if (music) "WidgetMusicPlayList" else "WidgetNewsCollection", if (music) "${words}歌单" else "${words}新闻",
                        mapOf("contents" to (1..3).map { mapOf("title" to "$words 第${it}${if (music) "首" else "条"}") + if (music) mapOf("subTitle" to words,
                            "imgs" to mapOf("imgList" to listOf(mapOf("url" to server.url("/covers/$words-$it.png").toString())))) else emptyMap() },
                            "action" to gson.toJson(mapOf("bywhat" to "action", "byvalue" to "explore", "params" to mapOf("id" to "${Math.floorMod(words.hashCode(), 1000)}")))))))))
            }
        }

        /**
         * A story or short-play question gets its AsyncTask (task ids built from the question), a "详细" or "解题" question a
         * markdown answer of its words, a "搜索" question the answer's search references (sources on this server).
         */
        private fun storyCards(webSocket: WebSocket, id: String, question: String) {
            fun task(type: String, count: Int) = reply(webSocket, "tv_task", "AsyncTask", id, mapOf("taskType" to type, "taskId" to "$type:$count:$question".also { tasks[it] = question },
                "data" to gson.toJson(mapOf("contents" to listOf(mapOf("contents" to (1..count).map {
                    mapOf("type" to "WidgetAigcResource", "title" to question, "paramsMap" to mapOf("taskId" to "$question-$it".also { t -> tasks[t] = "$question $it" })) }))))))
            val markdown = listOf("## $question\n", question.toList().joinToString("\n") { "- $it" })
            if ("故事" in question) task("telling_story", 2)
            if ("短剧" in question) task("ai_short_play", 1)
            if ("详细" in question) reply(webSocket, "custom_bot_control", "ChatgptMessage", id, mapOf("processType" to "task_list", "dataList" to markdown))
            if ("解题" in question) reply(webSocket, "custom_bot_control", "ChatgptMessage", id, mapOf("processType" to "edu_markdown", "dataList" to markdown))
            if ("搜索" in question) {
                val sources = question.chunked(2).mapIndexed { i, words -> mapOf("title" to "[$words](${server.url("/source/$i")})", "description" to "关于$words") }
                val meta = mapOf("brief_info" to "搜索到${sources.size}篇资料", "meta_status" to "end", "metadata" to mapOf("params" to listOf(question), "source_info" to sources))
                reply(webSocket, "custom_bot_control", "ChatgptMessage", id, mapOf("processType" to "meta_info", "dataList" to listOf(gson.toJson(meta))))
            }
        }
    }
}

// Stand-in for the voice server (`VoicePath`: pictures and messages pushed to the TVs, the playlist delivery and the AI task query) on loopback, for tests and tries: a part of PassportStandIn (the cooui base).
package com.selsarix.agent.butler.user

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selsarix.agent.protocol.AgentServerStandIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers its paths from the request and its own state; null for a path of another server: a message is kept for
 * each TV it names, a card is laid out for the device it names, and a task query answers the agent's async task.
 */
class VoiceServerStandIn(private val passport: PassportStandIn) {
    private val gson = Gson()

    /** The messages kept for each TV, under the open id or vaid that named it: each message's fields as sent. */
    val messages = ConcurrentHashMap<String, MutableList<Map<String, String>>>()

    private fun refuse(msg: String) = MockResponse().setResponseCode(400).setBody(gson.toJson(mapOf("code" to 400, "msg" to msg)))

    private fun keep(tvs: List<String>, form: Map<String, String>) = if (tvs.isEmpty()) refuse("未指定电视") else {
        tvs.forEach { messages.getOrPut(it) { CopyOnWriteArrayList() }.add(form) }
        MockResponse().setBody(gson.toJson("已发送到${tvs.size}台电视"))
    }

    fun answer(request: RecordedRequest, path: String, form: Map<String, String>): MockResponse? = when (path) {
        // A message for the TVs of an open id.
        "/xiaowei/ws/restapi/pushOpenidCameraImage" -> keep(listOfNotNull(form["openid"]?.takeIf { it.isNotEmpty() }), form)
        // A message for each TV its vaids name.
        "/xiaowei/ws/restapi/aiosPushMessage" -> keep(JsonParser.parseString(form["vaids"] ?: "[]")
            .let { v -> if (v.isJsonArray) v.asJsonArray.map { it.asString }.filter { it.isNotEmpty() } else emptyList() }, form)
        // The card laid out for the device it names: the device, its product and the card.
        "/xiaowei/ws/restapi/getPlaylistDeviceDelivery" -> if (form["device_id"].isNullOrEmpty() || form["layout_data"].isNullOrEmpty()) refuse("缺少设备或卡片")
            else MockResponse().setBody(gson.toJson(mapOf("code" to 0, "msg" to "", "data" to
                gson.toJson(mapOf("device" to form["device_id"], "product" to form["product_id"], "card" to form["layout_data"])))))
        "/xiaowei/ws/restapi/aigcTaskQuery" -> task(form["asyncTaskId"].orEmpty(), form["taskType"].orEmpty())
        else -> null
    }

    /**
     * An async task the agent's cards started (`AgentServerStandIn.tasks`), with its parts ("<task id>-n" or "<its title>-n"),
     * each finished (status "2") with its card's title and a picture here; a short play's part also with its script.
     */
    private fun task(id: String, type: String): MockResponse {
        val tasks = AgentServerStandIn.tasks
        val title = tasks[id] ?: return MockResponse().setResponseCode(404).setBody(gson.toJson(mapOf("code" to 404, "msg" to "任务不存在")))
        val parts = listOf(id, title).flatMap { p -> generateSequence(1) { it + 1 }.map { "$p-$it" }.takeWhile(tasks::containsKey) }
        val result = parts.map {
            mapOf("taskId" to it, "taskStatus" to "2", "title" to tasks[it], "img" to mapOf("url" to passport.server.url("/aigc/$it.png").toString()),
                "extraParams" to mapOf("theme" to title)) +
                if (type == "ai_short_play") mapOf("originData" to gson.toJson(mapOf("data" to mapOf("summary" to "${title}的剧本")))) else emptyMap()
        }
        return MockResponse().setBody(gson.toJson(mapOf("asyncTaskId" to id, "asyncType" to type, "result" to result)))
    }
}

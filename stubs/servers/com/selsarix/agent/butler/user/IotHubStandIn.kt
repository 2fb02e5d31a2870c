// Stand-in for the IoT hub's device control and login (`iothub/api/device/control`, `send-cmd`, `IOTServerPath` `api/auth/login` and its door command) on loopback, for tests and tries: a part of PassportStandIn (the cooui base).
package com.selsarix.agent.butler.user

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers its paths from the request and its own state; null for a path of another server: a control or command
 * for a device of the open id's account (`PassportStandIn.devices`) is applied to that device, any other refused;
 * a login gives a token, and the door's property command is applied only with one.
 */
class IotHubStandIn(private val passport: PassportStandIn) {
    /** Each device's state: the properties its control commands set (`power`, ...). */
    val states = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** The commands each device was sent (`send-cmd`): the command and its data, in order. */
    val commands = ConcurrentHashMap<String, MutableList<Pair<String, Map<String, String>>>>()

    /** The IoT login's tokens, each with the e-mail it was given to. */
    val tokens = ConcurrentHashMap<String, String>()

    /** The door gateway's properties ("did.siid.piid" to value), set by `set_properties` with a login token. */
    val properties = ConcurrentHashMap<String, Int>()

    private fun refuse(code: Int, msg: String) = MockResponse().setResponseCode(code).setBody("""{"code":$code,"msg":"$msg"}""")

    private fun fields(json: String?) = JsonParser.parseString(json ?: "{}").let { o ->
        if (o.isJsonObject) o.asJsonObject.entrySet().associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() } else emptyMap()
    }

    fun answer(request: RecordedRequest, path: String, form: Map<String, String>): MockResponse? = when {
        // Control sets the device's properties; send-cmd hands it the command with its data.
        path == "/iothub/api/device/control" || path == "/iothub/api/device/send-cmd" ->
            passport.devices[form["open_id"].orEmpty().removePrefix("o-")]?.firstOrNull { it.id == form["device_id"] }?.let { d ->
                if (path.endsWith("control")) states.getOrPut(d.id) { ConcurrentHashMap() }.putAll(fields(form["params"]))
                else commands.getOrPut(d.id) { CopyOnWriteArrayList() }.add(form["cmd"].orEmpty() to fields(form["data"]))
                MockResponse().setBody("""{"code":0,"msg":"","data":"${d.name}"}""")
            } ?: refuse(404, "设备不存在")
        path == "/api/auth/login" -> form["email"]?.takeIf { it.isNotEmpty() }?.let { email ->
            val token = "t-" + UUID.randomUUID()
            tokens[token] = email
            MockResponse().setBody("""{"token":"$token","refreshToken":"r-${token.removePrefix("t-")}"}""")
        } ?: refuse(401, "登录失败")
        // The door gateway's one-way call: each property it names takes its value.
        path.startsWith("/api/plugins/rpc/oneway/") -> when {
            tokens[request.getHeader("x-Authorization").orEmpty().removePrefix("Bearer ")] == null -> refuse(401, "未登录")
            form["method"] != "set_properties" -> refuse(400, "不支持的方法")
            else -> {
                JsonParser.parseString(form["params"] ?: "[]").asJsonArray.map { it.asJsonObject }.forEach {
                    properties["${it["did"].asInt}.${it["siid"].asInt}.${it["piid"].asInt}"] = it["value"]?.asInt ?: 0
                }
                MockResponse()
            }
        }
        else -> null
    }
}

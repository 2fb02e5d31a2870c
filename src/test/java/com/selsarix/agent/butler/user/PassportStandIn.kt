package com.selsarix.agent.butler.user

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Loopback stand-in of the passport server (`passport.base.url`) and of the library's passport and
 * family paths (`cooui.server.url`). Every answer is computed from the request: the picture code
 * of a code key, the SMS code of a mobile number, the token and account of a signed-in number, the
 * register data, the profile the client sends, the AI account and the family group of a number.
 */
class PassportStandIn : Dispatcher() {
    // One server for the whole run: the library's retrofit services keep the address they were
    // first built with, so every test's stand-in answers at the same loopback port.
    companion object {
        private val shared by lazy { MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) } }
    }

    val server get() = shared
    val profiles = ConcurrentHashMap<String, MutableMap<String, String>>()
    private val registered = ConcurrentHashMap.newKeySet<String>()

    /** A family group of the family server: its main account first among the member numbers. */
    class Family(val id: Long, val name: String, val members: MutableList<String>)
    val families = ConcurrentHashMap<Long, Family>()

    // The group as the family server sends it: a JSON text inside the answer's data.
    private fun groupData(f: Family): String {
        val accounts = f.members.mapIndexed { i, m ->
            """{"accountId":${m.takeLast(4)},"openId":"o-$m","nickName":"${profiles[m]?.get("name").orEmpty()}","isMain":${if (i == 0) 1 else 0},"groupId":${f.id}}"""
        }
        val json = """{"groupId":${f.id},"groupName":"${f.name}","mainNickName":"${profiles[f.members[0]]?.get("name").orEmpty()}","memberSize":"${f.members.size}","detailList":[${accounts.joinToString(",")}]}"""
        return "\"" + json.replace("\"", "\\\"") + "\""
    }

    fun start(): PassportStandIn {
        server.dispatcher = this
        System.setProperty("passport.base.url", server.url("/").toString())
        System.setProperty("cooui.server.url", server.url("/").toString())
        return this
    }

    fun stop() {
        System.clearProperty("passport.base.url")
        System.clearProperty("cooui.server.url")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
    }

    /** The 4 digits a code key's picture shows. */
    fun pictureCode(codeKey: String) = (1000 + Math.floorMod(codeKey.hashCode(), 9000)).toString()

    /** The 6 digits texted to a number: its last six, reversed. */
    fun smsCode(mobile: String) = mobile.takeLast(6).reversed()

    private fun error(code: Int, msg: String) = """{"code":$code,"msg":"$msg"}"""

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val form = request.body.readUtf8().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } + url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        val mobile = form["mobile"].orEmpty()
        val token = form["access_token"].orEmpty()
        val body = when (url.encodedPath) {
            "/captcha/picture" -> return MockResponse().setBody(Buffer().write(png(pictureCode(form["code_key"].orEmpty()))))
            "/sms/code" -> when {
                !mobile.matches(Regex("^1[3-9]\\d{9}$")) -> error(20001, "手机号格式错误")
                form["captcha"] != pictureCode(form["code_key"].orEmpty()) -> error(20225, "图形验证码错误")
                else -> "true"
            }
            "/login/mobile" -> if (form["captcha"] == smsCode(mobile)) {
                profiles.getOrPut(mobile) { mutableMapOf("name" to "", "gender" to "", "birthday" to "") }
                """{"code":0,"access_token":"tk-$mobile","is_cancel":false}"""
            } else error(20002, "验证码错误")
            "/user/info" -> profiles[token.removePrefix("tk-")]?.let { p ->
                val m = token.removePrefix("tk-")
                """{"code":0,"data":{"openId":"o-$m","mobile":"$m","name":"${p["name"]}","gender":"${p["gender"]}","birthday":"${p["birthday"]}"}}"""
            } ?: error(401, "登录已失效")
            "/user/update" -> profiles[token.removePrefix("tk-")]?.let { p ->
                listOf("nick_name" to "name", "gender" to "gender", "birthday" to "birthday").forEach { (f, k) ->
                    form[f]?.takeIf { it.isNotEmpty() }?.let { p[k] = it }
                }
                """{"code":0,"msg":""}"""
            } ?: error(401, "登录已失效")
            "/register/query" -> {
                val content = if (form["open_id"].orEmpty() in registered) """[{"dataId":1,"itemData":{"key":"${form["open_id"]}"}}]""" else "[]"
                """{"success":true,"code":"0","data":{"content":$content}}"""
            }
            "/register/add" -> { registered.add(form["open_id"].orEmpty()); "true" }
            // The AI account of a signed-in number, one per app type asked for.
            "/api/account/ai/query" -> profiles[token.removePrefix("tk-")]?.let {
                """{"code":0,"data":[{"aiAccountId":"ai-${token.removePrefix("tk-")}","aiAppType":"${form["aiAppType"]}"}]}"""
            } ?: error(401, "登录已失效")
            // Family server: the group an invite code "G<id>" names, and the group of a signed-in number.
            "/public/api/group/invite-group-info" -> form["inviteCode"].orEmpty().removePrefix("G").toLongOrNull()?.let { families[it] }
                ?.let { """{"code":0,"msg":"","data":${groupData(it)}}""" } ?: error(30001, "邀请码无效")
            "/api/group/member-list" -> families.values.firstOrNull { token.removePrefix("tk-") in it.members }
                ?.let { """{"code":0,"msg":"","data":${groupData(it)}}""" } ?: """{"code":0,"msg":"","data":null}"""
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(body)
    }

    private fun png(code: String): ByteArray {
        val image = BufferedImage(72, 36, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { drawString(code, 8, 24); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

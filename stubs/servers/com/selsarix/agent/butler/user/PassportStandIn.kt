// Stand-in for the passport, family, user device and IoT hub servers on loopback, for tests and tries.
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
 * register data, the profile and avatar the client sends, WeChat sign-in with its mobile binding, a
 * number's rebinding, an account's deletion and its withdrawal, the AI account and the family group of
 * a number, the family server's changes to a group (create, child accounts, roles, invite link,
 * joining, leaving, removal, hand-over, disbanding), an account's devices with the IoT hub's
 * rename and group channels, complaints on answers, and the screenplay service's availability. The other servers on the
 * cooui base are its parts: the voice server, the app store, the IoT hub's control and login, the
 * family files and user data, and the home content.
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

    /** The accounts in deletion, each with its deletion id. */
    val cancelled = ConcurrentHashMap<String, Int>()

    /** The IoT hub's groups: each group id's owner open id first among its members. */
    val iotGroups = ConcurrentHashMap<String, MutableList<String>>()

    // An account's number: the one bound or rebound to it, else the number it signed in with (none for WeChat).
    private fun mobileOf(account: String) = profiles[account]?.get("mobile") ?: account.takeUnless { it.startsWith("wx-") }.orEmpty()

    private fun accountOf(mobile: String) = profiles.keys.firstOrNull { mobileOf(it) == mobile }

    /**
     * A family group of the family server: its main account first among the member numbers, the
     * family role of each member, and the child accounts (numbers "v0001"...) created in it.
     */
    class Family(val id: Long, var name: String, val members: MutableList<String>) {
        val roles = ConcurrentHashMap<String, String>()
        val children = ConcurrentHashMap.newKeySet<String>()
    }
    val families = ConcurrentHashMap<Long, Family>()

    /** A device of an account's device list (`/udm_api/device/list`), renamed through the IoT hub. */
    class Device(val id: String, val type: String, var name: String, val model: String)
    val devices = ConcurrentHashMap<String, MutableList<Device>>()

    /** The other servers on the cooui base, each answering its own paths (null for any other path). */
    val voice = VoiceServerStandIn(this)
    val appStore = AppStoreStandIn(this)
    val iotHub = IotHubStandIn(this)
    val userFiles = UserFilesStandIn(this)
    val content = ContentStandIn(this)

    /** The devices (by id) whose short play the screenplay service has in hand: it takes no new work from them. */
    val playsInHand: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Every request's path and parameters (query, form or JSON body), in order. */
    val received = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    // The group as the family server sends it: an object, or (groupData) a JSON text inside the answer's data.
    private fun groupJson(f: Family): String {
        val accounts = f.members.mapIndexed { i, m ->
            val p = profiles[m]
            """{"accountId":${m.takeLast(4)},"openId":"o-$m","nickName":"${p?.get("name").orEmpty()}","accountNickName":"${p?.get("name").orEmpty()}","gender":"${p?.get("gender").orEmpty()}","birthday":"${p?.get("birthday").orEmpty()}","isMain":${if (i == 0) 1 else 0},"groupId":${f.id},"accessToken":"tk-$m","role":"${f.roles[m].orEmpty()}","isVirtual":"${if (m in f.children) 1 else 0}"}"""
        }
        return """{"groupId":${f.id},"groupName":"${f.name}","mainNickName":"${profiles[f.members[0]]?.get("name").orEmpty()}","memberSize":"${f.members.size}","detailList":[${accounts.joinToString(",")}]}"""
    }

    private fun groupData(f: Family) = "\"" + groupJson(f).replace("\"", "\\\"") + "\""

    private fun familyOf(number: String) = families.values.firstOrNull { number in it.members }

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
        val text = request.body.readUtf8()
        val form = (if (text.startsWith("{")) com.google.gson.JsonParser.parseString(text).asJsonObject.entrySet()
            .associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
        else text.split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }) + url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        received.add(url.encodedPath to form)
        val mobile = form["mobile"].orEmpty()
        val token = form["access_token"].orEmpty()
        val me = token.removePrefix("tk-")
        val mine = familyOf(me)
        val isMain = mine?.members?.firstOrNull() == me
        val body = when (url.encodedPath) {
            "/captcha/picture" -> return MockResponse().setBody(Buffer().write(png(pictureCode(form["code_key"].orEmpty()))))
            "/sms/code" -> when {
                !mobile.matches(Regex("^1[3-9]\\d{9}$")) -> error(20001, "手机号格式错误")
                form["captcha"] != pictureCode(form["code_key"].orEmpty()) -> error(20225, "图形验证码错误")
                else -> "true"
            }
            "/login/mobile" -> if (form["captcha"] == smsCode(mobile)) {
                val account = accountOf(mobile) ?: mobile.also { profiles[it] = mutableMapOf("name" to "", "gender" to "", "birthday" to "") }
                login(account)
            } else error(20002, "验证码错误")
            // WeChat sign-in: the account of the WeChat code, new ones without a number.
            "/login/external" -> form["code"].orEmpty().takeIf { it.isNotEmpty() }?.let { code ->
                profiles.getOrPut("wx-$code") { mutableMapOf("name" to "", "gender" to "", "birthday" to "", "mobile" to "") }
                login("wx-$code")
            } ?: error(20004, "授权码无效")
            "/mobile/check" -> if (accountOf(mobile) == null) "true" else error(20003, "该手机号已注册")
            "/mobile/bind" -> when {
                profiles[me] == null -> error(401, "登录已失效")
                form["captcha"] != smsCode(mobile) -> error(20002, "验证码错误")
                accountOf(mobile) != null -> error(20003, "该手机号已注册")
                else -> { profiles[me]!!["mobile"] = mobile; "true" }
            }
            // The old number's code and the new number's code move the account to the new number.
            "/mobile/rebind" -> when {
                profiles[me] == null -> error(401, "登录已失效")
                form["old_captcha"] != smsCode(mobileOf(me)) || form["captcha"] != smsCode(mobile) -> error(20002, "验证码错误")
                accountOf(mobile) != null -> error(20003, "该手机号已注册")
                else -> { profiles[me]!!["mobile"] = mobile; "true" }
            }
            "/user/info" -> profiles[me]?.let { p ->
                """{"code":0,"data":{"openId":"o-$me","mobile":"${mobileOf(me)}","name":"${p["name"]}","gender":"${p["gender"]}","birthday":"${p["birthday"]}","avatar":"${p["avatar"].orEmpty()}"}}"""
            } ?: error(401, "登录已失效")
            // The picture is kept under an address made from its content.
            "/user/avatar" -> when {
                profiles[me] == null -> error(401, "登录已失效")
                form["avatar"].isNullOrEmpty() -> error(20005, "头像为空")
                else -> {
                    profiles[me]!!["avatar"] = server.url("/avatar/$me-${Integer.toHexString(form["avatar"].hashCode())}.${form["type"]}").toString()
                    """{"code":0,"msg":""}"""
                }
            }
            // Deletion: the account reads back as cancelled until its deletion id is withdrawn.
            "/user/clear" -> if (profiles[me] != null && !form["reason"].isNullOrEmpty()) {
                cancelled[me] = (cancelled.values.maxOrNull() ?: 0) + 1; """{"code":0,"msg":""}"""
            } else error(401, "登录已失效")
            "/user/clear/cancel" -> cancelled.entries.firstOrNull { (a, id) -> form["id"] == "$id" && form["account_id"] == "${accountId(a)}" }
                ?.let { cancelled.remove(it.key); """{"code":0,"msg":""}""" } ?: error(20006, "注销记录不存在")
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
            "/register/remove" -> if (registered.remove(form["open_id"].orEmpty())) "true" else error(20007, "未注册")
            // The AI account of a signed-in number, one per app type asked for.
            "/api/account/ai/query" -> profiles[token.removePrefix("tk-")]?.let {
                """{"code":0,"data":[{"aiAccountId":"ai-${token.removePrefix("tk-")}","aiAppType":"${form["aiAppType"]}"}]}"""
            } ?: error(401, "登录已失效")
            // Family server: the group an invite code "G<id>" names, and the group of a signed-in number.
            "/public/api/group/invite-group-info" -> form["inviteCode"].orEmpty().removePrefix("G").toLongOrNull()?.let { families[it] }
                ?.let { """{"code":0,"msg":"","data":${groupData(it)}}""" } ?: error(30001, "邀请码无效")
            // The signed-in number, in no family yet, joins the family its invite code names.
            "/api/group/join-group-by-invite" -> form["inviteCode"].orEmpty().removePrefix("G").toLongOrNull()?.let { families[it] }
                ?.takeIf { mine == null && profiles.containsKey(me) }
                ?.let { it.members.add(me); """{"code":0,"msg":"","data":${groupData(it)}}""" } ?: error(30002, "无法加入家庭")
            "/api/group/member-list" -> families.values.firstOrNull { token.removePrefix("tk-") in it.members }
                ?.let { """{"code":0,"msg":"","data":${groupData(it)}}""" } ?: """{"code":0,"msg":"","data":null}"""
            // The invite link of the signed-in number's family, carrying its invite code, on the host
            // MainActivity sends to the join page when the link is scanned.
            "/api/group/invite-url" -> mine?.let {
                val link = "https://webapp.example/join?inviteCode=G${it.id}"
                """{"code":0,"msg":"","data":"{\"inviteUrl\":\"$link\",\"inviteCode\":\"G${it.id}\"}"}"""
            } ?: error(30004, "未加入家庭")
            // A child account, created by the main account only, with a role nobody in the family holds.
            "/api/user/create-virtual-account" -> {
                val missing = listOf("nickname", "role", "birthday", "gender", "avatar").firstOrNull { form[it].isNullOrEmpty() }
                val refusal = when {
                    mine == null || !isMain -> "仅管理员可创建儿童账号"
                    missing != null -> "缺少$missing"
                    form["role"] in mine!!.roles.values -> "角色已存在"
                    else -> null
                }
                if (refusal != null) return MockResponse().setResponseCode(400).setBody(error(30005, refusal))
                val child = "v%04d".format(mine!!.members.size + 1)
                profiles[child] = mutableMapOf("name" to form["nickname"]!!, "gender" to form["gender"]!!, "birthday" to form["birthday"]!!)
                mine.members.add(child); mine.children.add(child); mine.roles[child] = form["role"]!!
                """{"code":0,"msg":"","data":${groupJson(mine)}}"""
            }
            // Type 1 renames the family (main account only); type 2 sets the role of the token's own member.
            "/api/group/update/group-name" -> when {
                mine == null -> error(30004, "未加入家庭")
                form["type"] == "1" && isMain -> { mine.name = form["groupOrMemberName"].orEmpty(); """{"code":0,"msg":"","data":${groupJson(mine)}}""" }
                form["type"] == "2" && !form["role"].isNullOrEmpty() -> { mine.roles[me] = form["role"]!!; """{"code":0,"msg":"","data":${groupJson(mine)}}""" }
                else -> error(30003, "无权限")
            }
            // Type 1: the main account removes another member; type 2: a member leaves by itself.
            "/api/group/exit-group" -> {
                val target = form["memberOpenId"].orEmpty().removePrefix("o-")
                val allowed = mine != null && target in mine.members && when (form["type"]) {
                    "1" -> isMain && target != me
                    "2" -> target == me && !isMain
                    else -> false
                }
                if (allowed) { mine!!.members.remove(target); """{"code":0,"msg":"","data":${groupJson(mine)}}""" } else error(30003, "无权限")
            }
            // A new family named by the request, with the signed-in number (in no family yet) as its main account.
            "/api/group/add/group" -> if (mine == null && !form["groupName"].isNullOrEmpty() && profiles.containsKey(me)) {
                val f = Family((families.keys.maxOrNull() ?: 0) + 1, form["groupName"]!!, mutableListOf(me))
                form["role"]?.takeIf { it.isNotEmpty() }?.let { f.roles[me] = it }
                families[f.id] = f
                """{"code":0,"msg":"","data":${groupJson(f)}}"""
            } else error(30006, "无法创建家庭")
            // The main account hands its place to another (not a child) member.
            "/api/group/set/main-account" -> form["memberOpenId"].orEmpty().removePrefix("o-")
                .takeIf { isMain && it != me && it in mine!!.members && it !in mine.children }
                ?.let { mine!!.members.remove(it); mine.members.add(0, it); """{"code":0,"msg":"","data":${groupData(mine)}}""" }
                ?: error(30003, "无权限")
            "/api/group/del-group" -> if (isMain) { families.remove(mine!!.id); """{"code":0,"msg":"","data":""}""" } else error(30003, "无权限")
            // The devices of an open id, then the IoT hub's rename (the owner's own devices only) and group channels.
            "/udm_api/device/list" -> {
                val list = devices[form["open_id"].orEmpty().removePrefix("o-")].orEmpty().map {
                    """{"open_id":"${form["open_id"]}","owner_id":"${form["open_id"]}","device_id":"${it.id}","device_type":"${it.type}","device_name":"${it.name}","device_model":"${it.model}","push_info":{"push_id":"p-${it.id}"}}"""
                }
                """{"code":0,"msg":"","data":{"device_list":[${list.joinToString(",")}]}}"""
            }
            "/iothub/api/device/rename" -> devices[form["open_id"].orEmpty().removePrefix("o-")]?.firstOrNull { it.id == form["device_id"] }
                ?.let { it.name = form["device_name"].orEmpty(); """{"code":0,"msg":""}""" } ?: error(40004, "设备不存在")
            // The owner (is_owner 1) makes the group, others join one that exists; a member leaves;
            // the owner removes the group.
            "/iothub/api/mobile-app/group-member-add" -> {
                val (group, openId) = form["group_id"].orEmpty() to form["open_id"].orEmpty()
                val members = if (form["is_owner"] == "1" && !iotGroups.containsKey(group)) iotGroups.getOrPut(group) { mutableListOf() } else iotGroups[group]
                if (openId.isNotEmpty() && group.isNotEmpty() && members != null && openId !in members) { members.add(openId); """{"code":0,"msg":""}""" } else error(40005, "无法加入群")
            }
            "/iothub/api/mobile-app/group-member-del" -> iotGroups[form["group_id"].orEmpty()]?.takeIf { it.remove(form["open_id"].orEmpty()) }
                ?.let { """{"code":0,"msg":""}""" } ?: error(40006, "不在群中")
            "/iothub/api/mobile-app/group-del" -> form["group_id"].orEmpty().takeIf { iotGroups[it]?.firstOrNull() == form["open_id"] }
                ?.let { iotGroups.remove(it); """{"code":0,"msg":""}""" } ?: error(40003, "无权限")
            // A complaint on an answer is taken when it names its category and its words.
            "/udm_api/tipoff/submit" -> if (!form["cat"].isNullOrEmpty() && !form["content"].isNullOrEmpty()) """{"code":0,"msg":""}"""
                else error(50001, "举报内容不完整")
            // The screenplay service's availability for the asking device.
            "/aigcApi/shortplay/checkAvailability" -> request.getHeader("deviceId")?.let { """{"code":0,"msg":"","data":${it !in playsInHand}}""" }
                ?: return MockResponse().setResponseCode(400)
            else -> return listOf(voice::answer, appStore::answer, iotHub::answer, userFiles::answer, content::answer)
                .firstNotNullOfOrNull { it(request, url.encodedPath, form) } ?: MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(body)
    }

    /** The account id the servers give the [account]: its number's last four digits. */
    fun accountId(account: String) = account.filter { it.isDigit() }.takeLast(4).toIntOrNull() ?: 0

    // A login answer: an account in deletion comes with its deletion's data.
    private fun login(account: String) = cancelled[account]?.let {
        """{"code":0,"access_token":"tk-$account","is_cancel":true,"cancel_data":{"id":$it,"accountId":${accountId(account)},"dbClientId":1}}"""
    } ?: """{"code":0,"access_token":"tk-$account","is_cancel":false}"""

    private fun png(code: String): ByteArray {
        val image = BufferedImage(72, 36, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { drawString(code, 8, 24); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

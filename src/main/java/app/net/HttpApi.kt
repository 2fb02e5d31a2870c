package app.net

import app.player.log.Logger2
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Passport calls of the sign-in and account screens: picture and SMS codes, login, user info,
 * mobile binding and account clearing. Each call posts a form and returns the body text (the
 * server answers "true" or a JSON error), or null when the request fails. The server is read from
 * the system property "passport.base.url".
 */
object HttpApi {
    private const val TAG = "HttpApi"

    /** Client id this app signs in with. */
    @JvmField
    val clientId: String = "butler"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private val baseUrl: String
        get() = System.getProperty("passport.base.url", "https://passport.example/")!!.trimEnd('/')

    @JvmStatic
    fun getClientId(): String = clientId

    private fun request(path: String, params: Map<String, String?>): Request {
        val form = FormBody.Builder()
        form.add("client_id", clientId)
        params.forEach { (key, value) -> form.add(key, value ?: "") }
        return Request.Builder().url(baseUrl + path).post(form.build()).build()
    }

    private fun post(path: String, params: Map<String, String?>): String? = try {
        client.newCall(request(path, params)).execute().use { it.body?.string() }
    } catch (e: Exception) {
        Logger2.e(TAG, "$path failed: ${e.message}")
        null
    }

    private fun postForBytes(path: String, params: Map<String, String?>): ByteArray? = try {
        client.newCall(request(path, params)).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
    } catch (e: Exception) {
        Logger2.e(TAG, "$path failed: ${e.message}")
        null
    }

    @JvmStatic
    fun getPictureCode(codeKey: String?, width: String, height: String): ByteArray? =
        postForBytes("/captcha/picture", mapOf("code_key" to codeKey, "width" to width, "height" to height))

    @JvmStatic
    fun getSmsCode(mobile: String?, codeKey: String?, pictureCode: String?): String? =
        post("/sms/code", mapOf("mobile" to mobile, "code_key" to codeKey, "captcha" to pictureCode))

    @JvmStatic
    fun checkCanRegister(mobile: String?): String? = post("/mobile/check", mapOf("mobile" to mobile))

    @JvmStatic
    fun loginByMobile(mobile: String?, smsCode: String?): String? =
        post("/login/mobile", mapOf("mobile" to mobile, "captcha" to smsCode))

    @JvmStatic
    fun externalToken(code: String?): String? = post("/login/external", mapOf("code" to code))

    @JvmStatic
    fun bindMobile(data: Map<String, String>): String? = post("/mobile/bind", data)

    @JvmStatic
    fun rebindMobile(token: String?, oldMobileCode: String?, newMobile: String?, newMobileCode: String?): String? =
        post(
            "/mobile/rebind",
            mapOf("access_token" to token, "old_captcha" to oldMobileCode, "mobile" to newMobile, "captcha" to newMobileCode),
        )

    @JvmStatic
    fun userInfoUpdate(token: String?, nickName: String?, gender: String?, birthday: String?): String? =
        post(
            "/user/update",
            mapOf("access_token" to token, "nick_name" to nickName, "gender" to gender, "birthday" to birthday),
        )

    @JvmStatic
    fun avatarUpdate(token: String?, image: String?, imageType: String?): String? =
        post("/user/avatar", mapOf("access_token" to token, "avatar" to image, "type" to imageType))

    @JvmStatic
    fun addRegisterData(openId: String?): String? = post("/register/add", mapOf("open_id" to openId))

    @JvmStatic
    fun removeRegisterData(openId: String?): String? = post("/register/remove", mapOf("open_id" to openId))

    @JvmStatic
    fun clearUserData(token: String?, reason: String?): String? =
        post("/user/clear", mapOf("access_token" to token, "reason" to reason))

    @JvmStatic
    fun cancelClearUserData(dbClientId: String?, id: String?, accountId: String?): String? =
        post("/user/clear/cancel", mapOf("db_client_id" to dbClientId, "id" to id, "account_id" to accountId))

    @JvmStatic
    fun userInfo(token: String?): String? = post("/user/info", mapOf("access_token" to token))

    @JvmStatic
    fun registerData(openId: String?): String? = post("/register/query", mapOf("open_id" to openId))
}

/*
 * Wraps the account endpoints of a remote user service so that callers get results through
 * callbacks instead of suspending. Each public entry point launches its private suspend
 * counterpart on a shared IO scope and passes the result to the callback. Each private call
 * serializes a string map to a JSON body, posts it through HttpRequest.userRetro, decrypts
 * selected response fields with EncryptInterceptor2, and publishes IDs or the access token into
 * Common. userInit must run first, because the storage helpers and broadcasts use the context and
 * preferences it sets. An exception in any network call becomes a bean with status 0 and empty
 * fields instead of propagating.
 */
package com.renrofen.hqd.user

import android.content.ContentValues
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renrofen.hqd.Common
import com.renrofen.hqd.HQDLog
import com.renrofen.hqd.net.EncryptInterceptor2
import com.renrofen.hqd.net.HttpRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

object User {

    /**
     * Set only in userInit. userMsgGet, userMsgSave and userTerminalLogOut check isInitialized
     * first, but userMsgTerminalSync does not, so userInit must come before that call.
     */
    lateinit var mContext: Context

    /**
     * Opened in private mode under Common.SP_TAG by userInit, and read by userMsgGet and
     * userMsgTerminalSync.
     */
    lateinit var sp: SharedPreferences
    lateinit var edit: SharedPreferences.Editor

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later requests still
     * run. Dispatchers.IO keeps the network and content-provider work off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The caller's map is sent unchanged as a JSON object. Status 0 in the returned bean means an
     * exception occurred locally, not that the server sent an HTTP code.
     */
    private suspend fun tripartiteAccountBind(param: Map<String, String>): LoginBean {
        return try {
            // While Common.enableBlock is set, each network call in this object waits 10000 ms
            // before sending. delay suspends the coroutine rather than blocking the IO thread.
            if (Common.enableBlock) {
                HQDLog.d("tripartiteAccountBind delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
            HttpRequest.userRetro.tripartiteAccountBind(body)
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            LoginBean(0, "")
        }
    }

    private suspend fun userBindOrUnbind(param: Map<String, String>): UserBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userBindOrUnbind delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
            HttpRequest.userRetro.userBindOrUnbind(body)
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            UserBean(0, "", "")
        }
    }

    // 初始化
    @JvmStatic
    fun userInit(context: Context) {
        mContext = context
        sp = mContext.getSharedPreferences(Common.SP_TAG, Context.MODE_PRIVATE)
        edit = sp.edit()
    }

    private suspend fun userLogOff(param: Map<String, String>): LoginBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userLogOff delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
            HttpRequest.userRetro.userLogOff(body)
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            LoginBean(0, "")
        }
    }

    // 方案商同步登录
    private suspend fun userLoginSync(param: Map<String, String>): ObbetiaLoginBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userLoginSync delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            // A map without "account" returns status 0 at once, before the token is cleared and
            // before any request is sent.
            val account = param["account"] ?: return ObbetiaLoginBean(0, "", "", "", "", 0L)
            // The token is cleared before the init request, so a failure at any later step leaves
            // an empty token in Common. It is set again only when the login request returns 200.
            Common.ACCESS_TOKEN = ""
            // 用户初始化
            val bodyMap1 = mapOf("account" to account)
            val mediaType1 = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body1: RequestBody = RequestBody.create(mediaType1, Gson().toJson(bodyMap1))
            val obbetiaLoginBean = HttpRequest.userRetro.userInit(body1)
            // For example, if init answers with status 401 and message "x", that status and
            // message are returned with empty fields, and the login request is never sent.
            if (obbetiaLoginBean.status != 200) {
                return ObbetiaLoginBean(obbetiaLoginBean.status, obbetiaLoginBean.message, "", "", "", 0L)
            }
            // 用户同步登录
            val bodyMap2 = param + ("sk" to EncryptInterceptor2.getInstance().decrypt(obbetiaLoginBean.param))
            val mediaType2 = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body2: RequestBody = RequestBody.create(mediaType2, Gson().toJson(bodyMap2))
            HttpRequest.userRetro.userLoginSync(body2).apply {
                if (status == 200) {
                    // The token arrives encrypted. It is decrypted once, stored in Common, and
                    // written back into the bean, so the callback sees the plain value.
                    Common.ACCESS_TOKEN = EncryptInterceptor2.getInstance().decrypt(access_token)
                    access_token = Common.ACCESS_TOKEN
                    HQDLog.d("userLoginSync set Common.ACCESS_TOKEN")
                }
            }
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            ObbetiaLoginBean(0, "", "", "", "", 0L)
        }
    }

    // 获取本地ID
    private fun userMsgGet(key: String): String? {
        // Before userInit this returns null, which userSilentLogin treats the same as an empty
        // stored ID.
        if (!this::mContext.isInitialized) {
            HQDLog.e("userMsgGet cannot execute, context is null, need init first!")
            return null
        }
        // The value is read from the preferences opened in userInit, while userMsgSave writes
        // through the content provider at Common.USER_CONTENT.
        return sp.getString(key, null).also {
            HQDLog.d("get user message from sp, [$key: $it]")
        }
    }

    // 保存用户ID
    private fun userMsgSave(key: String, id: String) {
        if (!this::mContext.isInitialized) {
            HQDLog.e("userMsgSave cannot execute, context is null, need init first!")
            return
        }
        HQDLog.d("write user message to content provider, [$key: $id]")
        // Inserts a single-column row under the given key, and the returned Uri is ignored. If the
        // resolver throws, the exception reaches the calling request's try block, so the whole
        // result becomes status 0.
        mContext.contentResolver.insert(Uri.parse(Common.USER_CONTENT), ContentValues().apply {
            put(key, id)
        })
        HQDLog.d("write user message to content provider success")
    }

    private suspend fun userMsgSync(param: Map<String, String>): LoginBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userMsgSync delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            // 把数组字符串还原为JSON数组
            val json = JsonObject()
            // A value that starts with "[" and ends with "]" is parsed as a JSON array; any other
            // value stays a string. For example, {"tags": "[1,2]", "name": "a"} becomes
            // {"tags":[1,2],"name":"a"}. If parsing throws, the call returns LoginBean(0, "").
            param.forEach { (k, v) ->
                if (v.startsWith("[") && v.endsWith("]")) json.add(k, JsonParser().parse(v)) else json.addProperty(k, v)
            }
            val body = Gson().toJson(json)
            val requestBody: RequestBody = RequestBody.create(mediaType, body)
            HttpRequest.userRetro.userUpdateSync(requestBody)
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            LoginBean(0, "")
        }
    }

    // 发送用户信息
    @JvmStatic
    fun userMsgTerminalSync() {
        HQDLog.d("broadcast user message to all")
        mContext.sendBroadcast(Intent(Common.UserMsgAction).apply {
            // The in-memory ID wins only when it is non-null; otherwise the stored value is used,
            // or "" when nothing is stored. After userTerminalLogOut sets Common.SP_ID to "", that
            // empty string is sent, because ?: replaces only null.
            putExtra(Common.SP_ID_KEY, Common.SP_ID ?: sp.getString(Common.SP_ID_KEY, ""))
            putExtra(
                Common.SP_ANONYM_KEY,
                Common.SP_ANONYM ?: sp.getString(Common.SP_ANONYM_KEY, "")
            )
            // FLAG_RECEIVER_INCLUDE_BACKGROUND
            addFlags(0x01000000)
        })
        HQDLog.d("broadcast user message success")
    }

    /**
     * 用户信息查询
     */
    private suspend fun userQuery(param: Map<String, String>): UserBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userRegistration delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
            HttpRequest.userRetro.userQuery(body).apply {
                // The uid is decrypted only on status 200 with a non-empty uid. Unlike
                // userRegistration, the result is not put into Common or saved.
                if (status == 200 && uid != "") {
                    uid = EncryptInterceptor2.getInstance().decrypt(uid)
                }
            }
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            UserBean(0, "", "")
        }
    }

    // 客户终端获取用户ID
    private suspend fun userRegistration(param: Map<String, String>): UserBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userRegistration delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
            // On status 200 with a non-empty uid, the decrypted uid becomes Common.SP_ID and is
            // written to the provider. Any other response is returned as the server sent it, and
            // Common is left untouched.
            HttpRequest.userRetro.userRegistration(body).apply {
                if (status == 200 && uid != "") {
                    uid = EncryptInterceptor2.getInstance().decrypt(uid)
                    Common.SP_ID = uid
                    // 本地保存用户ID
                    userMsgSave(Common.SP_ID_KEY, uid)
                }
            }
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            UserBean(0, "", "")
        }
    }

    // 客户终端获取匿名ID
    private suspend fun userSilentLogin(param: Map<String, String>): UserBean {
        return try {
            if (Common.enableBlock) {
                HQDLog.d("userRegistration delay on: ${Thread.currentThread().name}")
                delay(10000)
            }
            // A stored anonymous ID skips the request. A null or empty value goes to the network;
            // any other value is reused and reported as status 200 with a fixed local message.
            val localAnonym = userMsgGet(Common.SP_ANONYM_KEY)
            if (localAnonym == null || localAnonym.isEmpty()) {
                val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
                val body: RequestBody = RequestBody.create(mediaType, Gson().toJson(param))
                HttpRequest.userRetro.userSilentLogin(body).apply {
                    if (status == 200 && uid != "") {
                        uid = EncryptInterceptor2.getInstance().decrypt(uid)
                        Common.SP_ANONYM = uid
                        // 本地保存匿名ID
                        userMsgSave(Common.SP_ANONYM_KEY, uid)
                    }
                }
            } else {
                // The reused ID is also copied into Common.SP_ANONYM, so userMsgTerminalSync can
                // broadcast it without reading preferences.
                Common.SP_ANONYM = localAnonym
                UserBean(200, "本地获取", localAnonym)
            }
        } catch (e: Exception) {
            HQDLog.e(e.message ?: "")
            UserBean(0, "", "")
        }
    }

    // 终端用户退出登录
    @JvmStatic
    fun userTerminalLogOut() {
        if (!this::mContext.isInitialized) {
            HQDLog.e("userLogOut cannot execute, context is null, need init first!")
            return
        }
        HQDLog.d("clear user message from content provider")
        // Deletes with Common.SP_ID_KEY as the selection and a single empty selection argument;
        // which rows match is decided by the provider. The result is not checked, so the reset and
        // the broadcast below happen either way.
        mContext.contentResolver.delete(Uri.parse(Common.USER_CONTENT), Common.SP_ID_KEY, arrayOf(""))
        // The ID is reset to an empty string rather than null, which changes how
        // userMsgTerminalSync chooses its value.
        Common.SP_ID = ""
        HQDLog.d("clear user message success")
        mContext.sendBroadcast(Intent("newtv.user.logout").apply {
            // FLAG_RECEIVER_INCLUDE_BACKGROUND
            addFlags(0x01000000)
        })
    }

    /**
     * Each public wrapper returns at once. The callback later runs on an IO worker thread, so
     * callers that touch UI must switch threads themselves.
     */
    @JvmStatic
    fun tripartiteAccountBind(param: Map<String, String>, callback: (LoginBean) -> Unit) {
        // The returned Job is discarded, so the request cannot be cancelled or awaited from
        // outside. Because the private call catches its own exceptions, the callback is invoked
        // once per launch, unless the callback itself throws.
        coroutineScope.launch {
            callback(tripartiteAccountBind(param))
        }
    }

    @JvmStatic
    fun userBindOrUnbind(param: Map<String, String>, callback: (UserBean) -> Unit) {
        coroutineScope.launch {
            callback(userBindOrUnbind(param))
        }
    }

    @JvmStatic
    fun userLogOff(param: Map<String, String>, callback: (LoginBean) -> Unit) {
        coroutineScope.launch {
            callback(userLogOff(param))
        }
    }

    @JvmStatic
    fun userLoginSync(param: Map<String, String>, callback: (ObbetiaLoginBean) -> Unit) {
        coroutineScope.launch {
            callback(userLoginSync(param))
        }
    }

    @JvmStatic
    fun userMsgSync(param: Map<String, String>, callback: (LoginBean) -> Unit) {
        coroutineScope.launch {
            callback(userMsgSync(param))
        }
    }

    @JvmStatic
    fun userQuery(param: Map<String, String>, callback: (UserBean) -> Unit) {
        coroutineScope.launch {
            callback(userQuery(param))
        }
    }

    @JvmStatic
    fun userRegistration(param: Map<String, String>, callback: (UserBean) -> Unit) {
        coroutineScope.launch {
            callback(userRegistration(param))
        }
    }

    /**
     * The local-ID check runs on the worker thread when the coroutine executes, not at the moment
     * this method is called.
     */
    @JvmStatic
    fun userSilentLogin(param: Map<String, String>, callback: (UserBean) -> Unit) {
        coroutineScope.launch {
            callback(userSilentLogin(param))
        }
    }
}

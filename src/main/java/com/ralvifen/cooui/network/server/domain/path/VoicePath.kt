/*
 * Wraps a set of voice-service HTTP endpoints in typed suspend calls. Each wrapper either builds a
 * JSON body with Gson's JsonObject or forwards the caller's body unchanged. It then calls the
 * matching VoiceService method and parses the returned string into the caller's reified type with
 * JsonUtil. The base URL comes from getDomain, which reads two flags kept in the companion object,
 * so every VoicePath instance shares one server choice. A Retrofit that is already built keeps the
 * base URL it was built with.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.google.gson.JsonObject
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class VoicePath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<VoicePath.VoiceService>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        val TAG = "NewsPath"

        //测试服开关 true 测试服  false 正式服
        private var testServerEnabled = false

        //预发布服开关 true 预发布服  false 正式服
        private var preReleaseServerEnabled = false

        /**
         * 是否使用测试服服务器
         */
        var isTestServer: Boolean
            get() {
                return testServerEnabled
            }
            set(boolean) {
                testServerEnabled = boolean
            }


        /**
         * 是否使用预发布服服务器
         */
        var isPreReleaseServer: Boolean
            get() {
                return preReleaseServerEnabled
            }
            set(boolean) {
                preReleaseServerEnabled = boolean
            }
    }


    /**
     * JsonUtil.converterFactory is the only converter added. It therefore produces the String?
     * result that each service method declares, and the wrappers below parse that string
     * themselves.
     */
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory)
            .build()
    }

    /**
     * Paths are relative and are joined to the base URL. POST methods hand any body object to the
     * converter. GET methods send their arguments as query parameters.
     */
    interface VoiceService {
        @POST("xiaowei/ws/restapi/pushOpenidCameraImage")
        suspend fun pushOpenidCameraImage(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/getQinziReply")
        suspend fun getAgentReply(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/getPlaylistDeviceDelivery")
        suspend fun getPlaylistDeviceDelivery(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/musicTaskQuery")
        suspend fun musicTaskQuery(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/getTextToImage")
        suspend fun getTextToImage(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/getDrSaveEarthResource")
        suspend fun getDrSaveEarthResource(@Body body: Any): String?

        @GET("xiaowei/ws/restapi/aigcTaskQuery")
        suspend fun aigcTaskQuery(@Query("asyncTaskId") asyncTaskId:String,@Query("taskType") taskType: String): String?

        @GET("xiaowei/ws/restapi/checkpointer")
        suspend fun checkpointer(@Query("openid") openid:String): String?

        @POST("xiaowei/ws/restapi/aiosPushMessage")
        suspend fun aiosPushMessage(@Body body: Any): String?

        @POST("xiaowei/ws/restapi/getStoryTellingResult")
        suspend fun getStoryTellingResult(@Body body: Any): String?
    }

    /**
     * Sends openId under the key "openid" and params as a raw string under "data". pushType
     * defaults to "phone_data". The body is built before entering withIO, and only the call and
     * the parsing run inside it.
     */
    suspend inline fun <reified T> pushOpenidCameraImage(openId: String, pushId: String, sendPushId:String, params:String, deviceType:String, pushType:String = "phone_data"): T {
        val body = JsonObject()
        body.addProperty("pushType", pushType)
        body.addProperty("sendPushId", sendPushId)
        body.addProperty("pushId", pushId)
        body.addProperty("openid", openId)
        body.addProperty("deviceType", deviceType)
        body.addProperty("data", params)
        return withIO {
            val jsonString = service.pushOpenidCameraImage(body)
            // Because the function is inline with a reified T, this anonymous subclass records the
            // concrete type at each call site, for example List<Foo> rather than a bare List.
            JsonUtil.parseObject(jsonString, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Adds the vaid from CcSystemUtil to the request, sends openId under "userid", and defaults
     * agentName to "selsarix_dr_agent".
     */
    suspend inline fun <reified T> getAgentReply(query: String,openId: String, agentName:String = "selsarix_dr_agent"): T {
        val body = JsonObject()
        body.addProperty("vaid", CcSystemUtil.getVaid())
        body.addProperty("query", query)
        body.addProperty("userid", openId)
        body.addProperty("agentName", agentName)
        return withIO {
            val jsonString = service.getAgentReply(body)
            JsonUtil.parseObject(jsonString, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Forwards the caller's body unchanged. The return type is inferred from parseObject<T>.
     */
    suspend inline fun <reified T> getPlaylistDeviceDelivery(body: Any) = withIO {
        val jsonString = service.getPlaylistDeviceDelivery(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> musicTaskQuery(body: Any) = withIO {
        val jsonString = service.musicTaskQuery(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> getTextToImage(body: Any) = withIO {
        val jsonString = service.getTextToImage(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    /**
     * Takes no arguments. Here the body holds only the vaid and is built inside withIO.
     */
    suspend inline fun <reified T> getDrSaveEarthResource() = withIO {
        val body = JsonObject()
        body.addProperty("vaid", CcSystemUtil.getVaid())
        val jsonString = service.getDrSaveEarthResource(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    /**
     * GET request that puts asyncTaskId and taskType into the URL as query parameters.
     */
    suspend inline fun <reified T> aigcTaskQuery(asyncTaskId:String,taskType: String) = withIO {
        val jsonString = service.aigcTaskQuery(asyncTaskId,taskType)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    /**
     * GET request with openid as its only query parameter.
     */
    suspend inline fun <reified T> checkpointer(openid: String) = withIO {
        val jsonString = service.checkpointer(openid)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    /**
     * Passes the body straight through and parses the response string into T.
     */
    suspend inline fun <reified T> aiosPushMessage(body: Any) = withIO {
        val jsonString = service.aiosPushMessage(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> getStoryTellingResult(body: Any) = withIO {
        val jsonString = service.getStoryTellingResult(body)
        JsonUtil.parseObject<T>(jsonString, object : TypeToken2<T>() {}.type)
    }


    /**
     * Chooses the domain in priority order: test, then pre-release, then the superclass's release
     * domain. For example, with both flags true, the test domain is returned. The chosen domain is
     * logged on every call.
     */
    override fun getDomain(): String {
        return if (testServerEnabled) {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (preReleaseServerEnabled) {
            Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }


}

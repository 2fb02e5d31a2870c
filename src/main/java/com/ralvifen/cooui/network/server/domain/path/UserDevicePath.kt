/*
 * Declares the Retrofit API for binding, unbinding and listing a user's devices and for submitting
 * complaints. It also provides suspend wrappers that call that API and parse each reply. Each
 * wrapper waits for the String body inside withIO, then converts it with JsonUtil into the
 * caller's reified type T. The base URL is read from getDomain when createRetrofit builds the
 * client, and isStoryTestMethod switches it to the test domain.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

class UserDevicePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<UserDevicePath.UserDeviceApi>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        const val TAG = "AIPicturePath"
        /**绑定设备*/
        const val BIND_USER_DEVICE: String = "/udm_api/device/bind"

        /**解绑设备*/
        const val UNBIND_USER_DEVICE: String = "/udm_api/device/unbind"
        /**用户设备信息*/
        const val USER_DEVICE_LIST: String = "/udm_api/device/list"

        /**用户投诉信息*/
        const val USER_COMPLAINT_INFO: String = "/udm_api/tipoff/submit"
    }

    /**
     * Every endpoint returns the body as a plain String, so mapping to a model is left to the
     * wrappers. Headers are supplied per call through the map, and a POST body can be any object
     * the converter can serialize.
     */
    interface UserDeviceApi {

        @POST(BIND_USER_DEVICE)
        suspend fun bindUserDevice(
            @HeaderMap map: Map<String, String>, @Body body: Any
        ): String

        @POST(UNBIND_USER_DEVICE)
        suspend fun unbindUserDevice(
            @HeaderMap map: Map<String, String>, @Body body: Any
        ): String

        /**
         * Both filters travel as query strings, for example open_id=abc&with_group=1. Because
         * with_group is a String, the caller decides its exact text.
         */
        @GET(USER_DEVICE_LIST)
        suspend fun getUserDeviceList(
            @HeaderMap map: Map<String, String>, @Query("open_id") openId: String, @Query("with_group") withGroup: String
        ): String
        @POST(USER_COMPLAINT_INFO)
        suspend fun submitComplaintInfo(
            @HeaderMap map: Map<String, String>, @Body body: Any
        ): String
    }
    /**
     * This flag is checked only when getDomain runs, so a Retrofit that createRetrofit built
     * before the flag changed keeps its old base URL.
     */
    var isStoryTestMethod = false

    override fun getDomain(): String {
        return if (isStoryTestMethod) {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        } else {
            Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
            return super.getDomain()
        }
    }

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory) // the services answer raw JSON text (String), parsed by the wrappers below
            .build()
    }
    /**
     * 绑定设备
     */
    suspend inline fun <reified T> bindUserDevice(map: Map<String, String>, body: Any) =
        withIO {
            // The anonymous TypeToken2 subclass, with T reified by the inline function, lets the
            // type keep generic arguments, so a T such as List<Device> is parsed with its element
            // type.
            service.bindUserDevice(map, body).let { result ->
                JsonUtil.fromJson<T>(result, object : TypeToken2<T>() {}.type)
            }
        }
    /**
     * 解绑设备
     */
    suspend inline fun <reified T> unbindUserDevice(map: Map<String, String>, body: Any) =
        withIO {
            service.unbindUserDevice(map, body).let { result ->
                JsonUtil.fromJson<T>(result, object : TypeToken2<T>() {}.type)
            }
        }
    /**
     * 查询用户绑定的设备列表
     */
    suspend inline fun <reified T> getUserDeviceList(map: Map<String, String>, openId: String, withGroup: String) =
        withIO {
            // openId and withGroup fill the open_id and with_group query parameters in that order.
            service.getUserDeviceList(map, openId, withGroup).let { result ->
                JsonUtil.fromJson<T>(result, object : TypeToken2<T>() {}.type)
            }
        }
    /**
     * 提交用户投诉
     */
    suspend inline fun <reified T> submitComplaintInfo(map: Map<String, String>, body: Any) =
        withIO {
            service.submitComplaintInfo(map, body).let { result ->
                JsonUtil.fromJson<T>(result, object : TypeToken2<T>() {}.type)
            }
        }

}

/*
 * Wraps the IOT hub HTTP endpoints as suspend functions on top of ServerEntry, which receives the
 * three domain strings and is typed by the Retrofit interface S. Each public helper forwards its
 * arguments to the matching method of the inherited service, and S binds those methods to the
 * route constants in the companion object. The two GET helpers receive the response as a raw
 * String, decode it into a reified type chosen by the caller, and log any failure and return null
 * instead. The POST helpers hand an arbitrary body and header map to the service inside withIO and
 * return the HttpResult unchanged. createRetrofit combines the inherited client, the domain and
 * the JsonUtil converter into one Retrofit instance.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2 as Logger
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * IOT 领域接口。
 *
 * 覆盖的后端接口：
 * - GET    `/iothub/api/device/list`              设备列表
 * - GET    `/iothub/api/device/detail`            设备详情
 * - POST   `/iothub/api/mobile-app/login`         移动端登录
 * - POST   `/iothub/api/mobile-app/logout`        移动端登出
 * - POST   `/iothub/api/device/control`           控制设备
 * - POST   `/iothub/api/device/send-cmd`          向设备发送指令
 * - POST   `/iothub/api/device/rename`            设备改名
 * - POST   `/iothub/api/mobile-app/group-del`     解散群
 * - POST   `/iothub/api/mobile-app/group-member-add` 加入群
 * - POST   `/iothub/api/mobile-app/group-member-del` 退出群
 */
class IOTServerPath2(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<IOTServerPath2.S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        /**
         * 设备列表。
         * GET `/iothub/api/device/list`，入参 open_id + with_group。
         */
        const val IOT_DEVICE_LIST = "/iothub/api/device/list"

        /**
         * 设备详情。
         * GET `/iothub/api/device/detail`，入参 open_id + device_id。
         */
        const val IOT_DEVICE_DETAIL = "/iothub/api/device/detail"

        /**
         * 移动端登录。
         * POST `/iothub/api/mobile-app/login`。
         */
        const val IOT_MOBILE_LOGIN = "/iothub/api/mobile-app/login"

        /**
         * 移动端登出。
         * POST `/iothub/api/mobile-app/logout`。
         */
        const val IOT_MOBILE_LOGOUT = "/iothub/api/mobile-app/logout"

        /**
         * 控制设备。
         * POST `/iothub/api/device/control`。
         */
        const val IOT_DEVICE_CONTROL = "/iothub/api/device/control"

        /**
         * 向设备发送指令。
         * POST `/iothub/api/device/send-cmd`。
         */
        const val IOT_DEVICE_SEND_CMD = "/iothub/api/device/send-cmd"

        /**
         * 设备改名。
         * POST `/iothub/api/device/rename`。
         */
        const val IOT_DEVICE_RENAME = "/iothub/api/device/rename"

        /**
         * 解散群。
         * POST `/iothub/api/mobile-app/group-del`。
         */
        const val IOT_MOBILE_GROUP_DEL = "/iothub/api/mobile-app/group-del"

        /**
         * 加入群。
         * POST `/iothub/api/mobile-app/group-member-add`。
         */
        const val IOT_MOBILE_GROUP_MEMBER_ADD = "/iothub/api/mobile-app/group-member-add"

        /**
         * 退出群。
         * POST `/iothub/api/mobile-app/group-member-del`。
         */
        const val IOT_MOBILE_GROUP_MEMBER_DEL = "/iothub/api/mobile-app/group-member-del"
    }

    // ----------------------------------------------------------------
    // 设备
    // ----------------------------------------------------------------

    /**
     * 获取设备列表。
     * 接口返回原始 JSON 字符串，按 [T] 反序列化；失败时记录日志并返回 null。
     * with_group 固定传 "1"，[includeProperties] 不参与请求。
     */
    suspend inline fun <reified T : Any> getDeviceList(
        openId: String,
        includeProperties: Boolean,
        header: Map<String, String> = emptyMap()
    ): T? = runCatching {
        // The function is inline and reified so that typeTokenOf<T>() can capture the full generic
        // type, for example a List of a bean, which an erased T could not supply; being inline
        // also means the inherited service must be visible from the call site. Decoding happens
        // twice: the converter first yields the body as a String, and JsonUtil then parses it.
        JsonUtil.parseObject<T>(service.getDeviceList(openId, "1", header), typeTokenOf<T>())
    }.onFailure {
        // runCatching covers both the network call and the parse, so an HTTP error, a transport
        // error and malformed JSON all end here and make the function return null; callers cannot
        // tell these cases apart from the result.
        Logger.e("ServerEntry2", "getBindList failed: " + it.message, it)
    }.getOrNull()

    /**
     * 获取单个设备详情。
     * `open_id` 与 `device_id` 均作为 query 参数；失败时记录日志并返回 null。
     */
    suspend inline fun <reified T : Any> getDeviceDetail(
        openId: String,
        deviceId: String,
        header: Map<String, String> = emptyMap(),
    ): T? = runCatching {
        // Unlike the POST helpers, no withIO wraps this call, so the JSON parsing runs on the
        // dispatcher of the calling coroutine.
        JsonUtil.parseObject<T>(service.getDeviceDetail(openId, deviceId, header), typeTokenOf<T>())
    }.onFailure {
        // The header map defaults to emptyMap, which adds no headers. Retrofit's @HeaderMap
        // rejects a null map, so the nullable parameter type on S is never exercised from here.
        Logger.e("ServerEntry2", "getDeviceDetail failed: " + it.message, it)
    }.getOrNull()

    /**
     * 移动端登录。
     * POST `/iothub/api/mobile-app/login`。
     */
    suspend fun mobileLogin(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The body is typed Any and is serialized by the converter from
        // JsonUtil.converterFactory(), so any object that this converter can write, including a
        // Map, is accepted. There is no runCatching here, so handling of failures is left to
        // withIO or to the caller.
        service.mobileLogin(body, header)
    }

    /**
     * 移动端登出。
     * POST `/iothub/api/mobile-app/logout`。
     */
    suspend fun mobileLogout(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The service method returns a non-null HttpResult, so the nullable return type depends
        // only on what withIO yields.
        service.mobileLogout(body, header)
    }

    // ----------------------------------------------------------------
    // 设备控制
    // ----------------------------------------------------------------

    /**
     * 控制设备。
     * POST `/iothub/api/device/control`。
     */
    suspend fun deviceControl(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The same pass-through pattern as login: the body shape for a control request is not
        // checked here and is entirely defined by the caller.
        service.deviceControl(body, header)
    }

    /**
     * 向设备发送指令。
     * POST `/iothub/api/device/send-cmd`。
     */
    suspend fun deviceSendCmd(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The command is sent as an opaque body to the send-cmd route; apart from the URL, nothing
        // in this helper distinguishes it from deviceControl.
        service.deviceSendCmd(body, header)
    }

    /**
     * 设备改名。
     * POST `/iothub/api/device/rename`。
     */
    suspend fun deviceRename(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The rename helper sends whatever the body contains, so the device id and the new name
        // must both be inside the body and not in the query.
        service.deviceRename(body, header)
    }

    // ----------------------------------------------------------------
    // 设备分享（群）
    // ----------------------------------------------------------------

    /**
     * 加入群。
     * POST `/iothub/api/mobile-app/group-member-add`。
     */
    suspend fun mobileJoinGroup(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The join route is the group-member-add constant, even though the method name speaks of
        // joining.
        service.mobileJoinGroup(body, header)
    }

    /**
     * 退出群。
     * POST `/iothub/api/mobile-app/group-member-del`。
     */
    suspend fun mobileExitGroup(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // Exiting maps to group-member-del, and disbanding below maps to group-del; these two
        // routes differ only in their final segment.
        service.mobileExitGroup(body, header)
    }

    /**
     * 解散群。
     * POST `/iothub/api/mobile-app/group-del`。
     */
    suspend fun mobileDisbandGroup(
        body: Any,
        header: Map<String, String> = emptyMap()
    ): HttpResult<String>? = withIO {
        // The same header default applies, so a call with only a body sends no extra headers.
        service.mobileDisbandGroup(body, header)
    }

    // ----------------------------------------------------------------
    // Retrofit builder
    // ----------------------------------------------------------------

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(domain)
            .addConverterFactory(JsonUtil.converterFactory())
            .build()
    }

    // ----------------------------------------------------------------
    // Service 定义
    // ----------------------------------------------------------------

    interface S {
        /**
         * 设备列表。原始 JSON 字符串形式返回，调用方二次解析为 T。
         */
        @GET(IOT_DEVICE_LIST)
        suspend fun getDeviceList(
            @Query("open_id") openId: String,
            @Query("with_group") with_group: String,
            @HeaderMap header: Map<String, String>?
        ): String

        /**
         * 设备详情。原始 JSON 字符串形式返回，调用方二次解析为 T。
         */
        @GET(IOT_DEVICE_DETAIL)
        suspend fun getDeviceDetail(
            @Query("open_id") openId: String,
            @Query("device_id") deviceId: String,
            @HeaderMap header: Map<String, String>?
        ): String

        /**
         * 移动端登录。
         */
        @POST(IOT_MOBILE_LOGIN)
        suspend fun mobileLogin(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 移动端登出。
         */
        @POST(IOT_MOBILE_LOGOUT)
        suspend fun mobileLogout(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 控制设备。
         */
        @POST(IOT_DEVICE_CONTROL)
        suspend fun deviceControl(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 向设备发送指令。
         */
        @POST(IOT_DEVICE_SEND_CMD)
        suspend fun deviceSendCmd(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 设备改名。
         */
        @POST(IOT_DEVICE_RENAME)
        suspend fun deviceRename(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 加入群。
         */
        @POST(IOT_MOBILE_GROUP_MEMBER_ADD)
        suspend fun mobileJoinGroup(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 退出群。
         */
        @POST(IOT_MOBILE_GROUP_MEMBER_DEL)
        suspend fun mobileExitGroup(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>

        /**
         * 解散群。
         */
        @POST(IOT_MOBILE_GROUP_DEL)
        suspend fun mobileDisbandGroup(
            @Body body: Any,
            @HeaderMap map: Map<String, String>?
        ): HttpResult<String>
    }
}

/*
 * Keeps track of a user's devices through a backend service and sends commands to them, all from
 * one shared singleton. Bind, unbind, list and IoT calls each sign their request from the app id,
 * the secret and the request path (plus the query for GET). The device list is cached in memory
 * under a mutex, keyed by open id and group flag. The stored recent devices are checked against
 * that list by getRecentDevice, whose first entry also feeds the request headers built by
 * getRecentDeviceHeader. Network failures are mostly logged and swallowed, so callers see null or
 * no result rather than an exception.
 */
package com.selsarix.agent.butler.push.device

import cipher.CryptoUtil
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.IOTServerPath2
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.push.CCosImpl
import android.content.Context
import com.selsarix.agent.butler.activity.devicecontrol.DeviceControlActivity
import com.selsarix.agent.butler.push.device.bean.DeviceDetailBean
import com.selsarix.agent.butler.push.device.bean.DeviceResultBean
import com.selsarix.agent.butler.push.device.bean.PushInfoBean
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2
import signature.SignatureHelper

object UserDevicesManager {
    /**
     * Preference key whose value is the JSON list last written by setRecentDevice.
     */
    const val KEY_RECENT_DEVICE = "KEY_RECENT_DEVICE"

    // 会话 AES 密钥，只生成一次
    private val aesKey: String = CryptoUtil.generateAesKey()

    /**
     * These two values are the app id and the password passed to SignatureHelper for every signed
     * request below, both GET and POST.
     */
    val APP_ID by lazy { "YOUR_APP_ID" }
    val APP_SECRET by lazy { "YOUR_APP_SECRET" }

    /**
     * 用户绑定： mobileId 为 push_id
     */
    suspend fun bindUserDevice(deviceId: String, mobileId: String) {
        // The signature covers the bind path, so it must match the endpoint that bindUserDevice on
        // the service calls.
        val deviceHeaderMap = mutableMapOf<String, String>().apply {
            putAll(
                SignatureHelper.postMethodSign(
                    appId = APP_ID,
                    password = APP_SECRET,
                    path = "/udm_api/device/bind",
                )
            )
        }
        val pubKey =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"
        // The Android ID is encrypted with the AES key above and the public key; the two parts of
        // the result travel in others as c_mmc and c_session_random.
        val encryptData = CryptoUtil.encrypt(CcSystemUtil.getAndroidId(), aesKey, pubKey)

        val androidId = CCosImpl.androidId
        // Other than open_id and device_id, every field here is sent only on bind; unbind below
        // fills just those two.
        val userDevicesBean = UserDevicesBean(
            open_id = deviceId,
            device_id = androidId,
            device_type = DEVICE_TYPE_MOBILE,
            manufacturer = CcSystemUtil.getBrand(),
            app_id = CCosImpl.androidId,
            push_info = PushInfoBean(mobileId),
            others = mapOf<String, String>(
                "brand" to CcSystemUtil.getBrand(),
                "model" to CcSystemUtil.getModel(),
                "c_mmc" to encryptData.cipherText,
                "c_session_random" to encryptData.cipherAesKey
            )
        )

        // The parsed HttpResult is thrown away, so a server-side error code is neither logged nor
        // returned; only thrown exceptions reach the log.
        runCatching {
            withIO {
                JsonUtil.parseObject<HttpResult<String>>(
                    HomeServerEntry.USER_DEVICE_PATH.service.bindUserDevice(
                        map = deviceHeaderMap,
                        body = userDevicesBean
                    ),
                    object : TypeToken2<HttpResult<String>>() {}.type
                )
            }
        }.onFailure {
            Logger2.e("UserDevicesManager", ": ", it)
        }
    }

    /**
     * Mirrors bindUserDevice but signs the unbind path, and it also logs and swallows any failure.
     */
    suspend fun unbindUserDevice(deviceId: String) {
        val deviceHeaderMap = mutableMapOf<String, String>().apply {
            putAll(
                SignatureHelper.postMethodSign(
                    appId = APP_ID,
                    password = APP_SECRET,
                    path = "/udm_api/device/unbind",
                )
            )
        }

        val androidId = CCosImpl.androidId
        val userDevicesBean = UserDevicesBean(
            open_id = deviceId,
            device_id = androidId,
        )

        runCatching {
            withIO {
                JsonUtil.parseObject<HttpResult<String>>(
                    HomeServerEntry.USER_DEVICE_PATH.service.unbindUserDevice(
                        map = deviceHeaderMap,
                        body = userDevicesBean
                    ),
                    object : TypeToken2<HttpResult<String>>() {}.type
                )
            }
        }.onFailure {
            Logger2.e("UserDevicesManager", ": ", it)
        }
    }

    /**
     * 查询最近设备
     */
    suspend fun getRecentDevice(): List<UserDevicesBean>? {
        // Because runCatching is inline, the early return on the next lines leaves the whole
        // function with the stored list, unchecked against the server.
        return runCatching {
            val recentDevicesStr = ISharedPersistence.getDefault().getString(KEY_RECENT_DEVICE)
            val recentDevices = JsonUtil.parseObject<List<UserDevicesBean>?>(
                recentDevicesStr,
                object : TypeToken<List<UserDevicesBean>?>() {}.type
            )

            // With no signed-in open id (empty string), the stored list is returned as is, which
            // is null if nothing was saved yet.
            val openId = AgentUseApi.getOpenId().takeIf { it.isNotEmpty() } ?: return recentDevices
            val userDevices = getUserDevices(openId)

            // 取交集
            val result = mutableListOf<UserDevicesBean>()
            // Keeps the server's copy of each device whose device_id also appears in the stored
            // list, in server order. Example: stored [A, C] and server [A, B] give [A].
            userDevices?.forEach {
                val findRecentDevice = recentDevices?.find { rd ->
                    rd.device_id == it.device_id
                }
                if (findRecentDevice != null) {
                    result.add(it)
                }
            }

            // With no overlap, the first server device is chosen instead; if the server list is
            // null or empty the result is an empty list, not null.
            if (result.isEmpty()) {
                userDevices?.getOrNull(0)?.let { result.add(it) }
            }

            result
        }.onFailure {
            Logger2.e("UserDevicesManager", ": ", it)
        }.getOrNull()
    }

    /**
     * A null argument leaves the stored value untouched, while an empty list is saved as an empty
     * JSON array.
     */
    suspend fun setRecentDevice(deviceGroup: List<UserDevicesBean>?) {
        if (deviceGroup != null) {
            ISharedPersistence.getDefault()
                .putString(KEY_RECENT_DEVICE, JsonUtil.toJSONString(deviceGroup))
        }
    }

    /**
     * All of this cache state is shared by every caller and holds a single entry, so requests for
     * a different open id or group flag overwrite it.
     */
    private val mutex = Mutex()
    private var fetchJob: Job? = null
    private var cachedDevices: List<UserDevicesBean>? = null
    private var cacheTime = 0L
    private var cacheOpenId: String? = null
    private var cacheWithGroup: Boolean? = null
    suspend fun getUserDevices(
        openId: String,
        withGroup: Boolean = true,
        withCache: Boolean = true  // 是否使用缓存
    ): List<UserDevicesBean>? = coroutineScope {

        // The lock is held for the whole fetch, so concurrent callers queue here and, once a fetch
        // has stored its result, get it from the cache check below. Entries of the same open id and withGroup younger than 180_000
        // ms (3 minutes) are returned without a request; withCache = false skips this check but
        // still refreshes the cache.
        mutex.withLock {
            // 检查缓存有效性
            if (withCache && cachedDevices != null && cacheOpenId == openId && cacheWithGroup == withGroup &&
                System.currentTimeMillis() - cacheTime < 180_000) {
                return@coroutineScope cachedDevices
            }

            // Waits for a fetch still marked active, then returns whatever that fetch cached,
            // which is null if it failed.
            if (fetchJob?.isActive == true) {
                fetchJob?.join()
                return@coroutineScope cachedDevices
            }

            // Set inside the child job and read after join, so the caller gets this fetch's own
            // result even when it is null.
            var jobResult: List<UserDevicesBean>? = null
            fetchJob = launch {
                try {
                    try {
                        // The same with_group value goes into both the signed query string and the
                        // request, so the two must stay equal.
                        val with_group = if (withGroup) "1" else "0"
                        val deviceHeaderMap = mutableMapOf<String, String>().apply {
                            putAll(
                                SignatureHelper.getMethodSign(
                                    appId = APP_ID,
                                    password = APP_SECRET,
                                    queryParam = "open_id=$openId&with_group=$with_group",
                                    path = "/udm_api/device/list",
                                )
                            )
                        }
                        val deviceResultBean = withIO {
                            JsonUtil.parseObject<HttpResult<DeviceResultBean>>(
                                HomeServerEntry.USER_DEVICE_PATH.service.getUserDeviceList(
                                    map = deviceHeaderMap,
                                    openId = openId,
                                    withGroup = with_group
                                ),
                                object : TypeToken2<HttpResult<DeviceResultBean>>() {}.type
                            )
                        }
                        // A null list in data leaves jobResult null, and that null is then cached
                        // like any other result.
                        val handerResultBean = deviceResultBean.data.device_list
                        // Drops entries with no push id, a null or empty device_id, or a Mobile
                        // type (any letter case); a device with a null type is kept.
                        jobResult = handerResultBean?.filter {
                            it.push_info?.push_id != null
                                    && it.device_id?.isNotEmpty() == true
                                    && !DEVICE_TYPE_MOBILE.equals(it.device_type, ignoreCase = true)
                        }?.sortedWith(compareBy(::mobileFirstKey, ::deviceTypeSortKey))

                        // TV push ids longer than 32 characters are cut to their first 32.
                        // Example: a 40-character id keeps characters 0 to 31. The change is made
                        // on the same objects that are then cached.
                        jobResult?.forEach {
                            if (DEVICE_TYPE_TV.equals(it.device_type, ignoreCase = true)
                                && (it.push_info?.push_id?.length ?: 0) > 32
                            ) {
                                val pushId = it.push_info?.push_id?.substring(0, 32)
                                it.push_info?.push_id = pushId
                            }
                        }
                        Logger2.i("UserDevicesManager", "getUserDevices: $jobResult")
                        cachedDevices = jobResult
                        cacheTime = System.currentTimeMillis()
                        cacheOpenId = openId
                        cacheWithGroup = withGroup
                    } catch (e: Exception) {
                        Logger2.e("UserDevicesManager", ": ", e)
                    }
                } finally {
                    // Runs on success and on failure, so a later call never finds a finished job
                    // still set here.
                    fetchJob = null // 完成后清空
                }
            }
            fetchJob?.join()
            jobResult
        }
    }

    /** Sort keys of the device list: mobiles last, then by the first letter of the type. */
    @JvmStatic
    fun mobileFirstKey(it: UserDevicesBean): Int =
        if (DEVICE_TYPE_MOBILE.equals(it.device_type, ignoreCase = true)) 1 else 0

    /**
     * For non-mobile devices the key is the first letter of the type, uppercased. Example: Box
     * gives 'B', Pad gives 'P', TV gives 'T', so the order is Box, Pad, TV. A null or empty type
     * gives Char.MAX_VALUE and sorts last. Ties such as Bestie and Box keep server order, because
     * sortedWith is stable.
     */
    @JvmStatic
    fun deviceTypeSortKey(it: UserDevicesBean): Char =
        if (!DEVICE_TYPE_MOBILE.equals(it.device_type, ignoreCase = true)) it.device_type?.firstOrNull()?.uppercaseChar() ?: Char.MAX_VALUE else Char.MAX_VALUE

    /** Headers naming the recent device on each request; null without one. */
    suspend fun getRecentDeviceHeader(): Map<String, String>? {
        // Only the first entry of getRecentDevice is used; a null id or type is sent as an empty
        // string.
        val device = getRecentDevice()?.firstOrNull() ?: return null
        return mapOf(HEADER_DEVICE_ID to (device.device_id ?: ""), HEADER_DEVICE_TYPE to (device.device_type ?: ""))
    }

    /** The same headers emptied, to drop them once no device is chosen. */
    fun getRecentDeviceHeaderClean(): Map<String, String>? =
        mapOf(HEADER_DEVICE_ID to "", HEADER_DEVICE_TYPE to "")

    /**
     * POST signature shared by the IoT calls below; the path must be the one that call targets.
     */
    private fun iotHeader(path: String): Map<String, String> =
        SignatureHelper.postMethodSign(appId = APP_ID, password = APP_SECRET, path = path)

    /**
     * Signs a GET whose query is the open id and the device id; yields null when the call returns
     * no result or the result has no data.
     */
    suspend fun getDeviceDetail(openId: String, deviceId: String): DeviceDetailBean? =
        HomeServerEntry.IOT_SERVER2.getDeviceDetail<HttpResult<DeviceDetailBean>>(
            openId, deviceId,
            SignatureHelper.getMethodSign(APP_ID, APP_SECRET, "open_id=$openId&device_id=$deviceId", IOTServerPath2.IOT_DEVICE_DETAIL)
        )?.data

    /**
     * The parameter order is deviceId, then openId, which is the reverse of deviceSendCmd.
     */
    suspend fun deviceControl(deviceId: String, openId: String, params: Map<String, String>): HttpResult<String>? =
        HomeServerEntry.IOT_SERVER2.deviceControl(
            mapOf("open_id" to openId, "device_id" to deviceId, "params" to params),
            iotHeader(IOTServerPath2.IOT_DEVICE_CONTROL)
        )

    /** From the device control screen: its account and its chosen device. */
    suspend fun deviceControl(context: Context, params: Map<String, String>): HttpResult<String>? {
        // Each of the three checks returns null without a request: a context that is not
        // DeviceControlActivity, a missing user, or no chosen target device.
        val activity = context as? DeviceControlActivity ?: return null
        val openId = activity.userInfo?.openId ?: return null
        val deviceId = activity.targetDevice?.device_id ?: return null
        return deviceControl(deviceId, openId, params)
    }

    /**
     * A null timeout or isPersistent is still put into the body map as a null value.
     */
    suspend fun deviceSendCmd(
        openId: String,
        deviceId: String,
        cmd: String,
        timeout: Long?,
        isPersistent: Boolean?,
        data: Map<String, String>
    ): HttpResult<String>? = HomeServerEntry.IOT_SERVER2.deviceSendCmd(
        mapOf(
            "open_id" to openId, "device_id" to deviceId, "cmd" to cmd,
            "timeout" to timeout, "is_persistent" to isPersistent, "data" to data
        ),
        iotHeader(IOTServerPath2.IOT_DEVICE_SEND_CMD)
    )

    suspend fun deviceSendCmd(
        context: Context,
        params: Map<String, String>,
        cmd: String,
        timeout: Long? = null,
        isPersistent: Boolean? = null
    ): HttpResult<String>? {
        // Same three null checks as deviceControl(context, params) above; params becomes the
        // command's data map.
        val activity = context as? DeviceControlActivity ?: return null
        val openId = activity.userInfo?.openId ?: return null
        val deviceId = activity.targetDevice?.device_id ?: return null
        return deviceSendCmd(openId, deviceId, cmd, timeout, isPersistent, params)
    }

    /**
     * openId and deviceId may be null and are put into the body as given.
     */
    suspend fun deviceReName(openId: String?, deviceId: String?, name: String): HttpResult<String>? =
        HomeServerEntry.IOT_SERVER2.deviceRename(
            mapOf("open_id" to openId, "device_id" to deviceId, "device_name" to name),
            iotHeader(IOTServerPath2.IOT_DEVICE_RENAME)
        )

    /** isOwner is 1 for the account that created the group, 0 for one that joined it. */
    suspend fun mobileJoinGroup(openId: String, groupId: String, isOwner: Int): HttpResult<String>? =
        HomeServerEntry.IOT_SERVER2.mobileJoinGroup(
            mapOf("open_id" to openId, "group_id" to groupId, "is_owner" to isOwner),
            iotHeader(IOTServerPath2.IOT_MOBILE_GROUP_MEMBER_ADD)
        )

    /**
     * Leaving a group and disbanding it differ only in the signed path and the service method
     * called.
     */
    suspend fun mobileExitGroup(openId: String, groupId: String): HttpResult<String>? =
        HomeServerEntry.IOT_SERVER2.mobileExitGroup(
            mapOf("open_id" to openId, "group_id" to groupId),
            iotHeader(IOTServerPath2.IOT_MOBILE_GROUP_MEMBER_DEL)
        )

    suspend fun mobileDisbandGroup(openId: String, groupId: String): HttpResult<String>? =
        HomeServerEntry.IOT_SERVER2.mobileDisbandGroup(
            mapOf("open_id" to openId, "group_id" to groupId),
            iotHeader(IOTServerPath2.IOT_MOBILE_GROUP_DEL)
        )

    /**
     * Keys of the maps returned by getRecentDeviceHeader and getRecentDeviceHeaderClean.
     */
    const val HEADER_DEVICE_ID = "device_id"
    const val HEADER_DEVICE_TYPE = "device_type"

    // product_type_id of the IoT device list.
    const val PRODUCT_TYPE_TV = 1
    /**
     * Used alongside PRODUCT_TYPE_TV as the product type ids in the IoT device list.
     */
    const val PRODUCT_TYPE_BESTIE = 2

    /**
     * These values are compared with device_type ignoring case, so "tv" and "TV" match.
     */
    val DEVICE_TYPE_TV = "TV"
    val DEVICE_TYPE_MOBILE = "Mobile"
    val DEVICE_TYPE_PAD = "Pad"
    val DEVICE_TYPE_BESTIE = "Bestie"
    val DEVICE_TYPE_BOX = "Box"


}

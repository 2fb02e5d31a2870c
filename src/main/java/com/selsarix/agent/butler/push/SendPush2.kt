/*
 * Sends content from this device to the user's other devices through the voice server. Both
 * senders read the lazily built config pair, using its first string as the guuid key and its
 * second as the product id. sendIotLayoutCard asks the server to turn raw layout data into
 * deliverable content, then forwards that content as a "layout_delivery" command through
 * UserDevicesManager2. sendTVMsg builds a push request from local identifiers and the JSON header
 * from buildHeaderJson, then posts it. Network and parsing failures are logged and reported as
 * false.
 */
package com.selsarix.agent.butler.push

import com.selsarix.agent.butler.push.bean.QueryPushLayoutCardBean
import app.player.log.Logger2
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.NetInitializer
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.viewholder.ValueSupplier
import com.selsarix.agent.butler.push.bean.SendPushRequestBean
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlin.coroutines.cancellation.CancellationException

object SendPush2 {
    const val TAG = "SendPush2"
    const val PUSH_TYPE_LAYOUTCARD = "aios_layoutcard_data"

    internal val lazyDefaults = lazy(ValueSupplier(8))

    // Holds a pair of strings used as the push keys of the requests
    private val lazyPushConfig = lazy(ValueSupplier(9))

    /**
     * Returns a JSON object of fixed header fields; only cOpenId is read at call time, from
     * AgentUseApi.
     */
    suspend fun buildHeaderJson(): String {
        return JsonUtil.toJSONString(
            mapOf(
                "tv_relevant" to "1",
                "cOpenId" to AgentUseApi.getOpenId(),
                "headerVersion" to "20",
                "cHomepageVersion" to "7950208",
                "cChip" to "2A09",
                "cAppVersion" to "7950208",
                "MAC" to "b000000000d4",
                "vAppVersion" to "7950208",
                "cModel" to "HDD600",
                "cTcVersion" to "1000241226",
                "cSize" to "40",
                "cBrand" to "Acmevision",
                "cPkg" to "com.elraro.movieplatform"
            )
        )
    }

    //返回true表示成功
    suspend fun sendIotLayoutCard(bean: UserDevicesBean?, dataStr: String?): Boolean {
        try {
            val layoutData: String?
            val pushConfig = lazyPushConfig.value as Pair<*, *>
            // A null dataStr is sent as an empty layout_data, so the server request is still made.
            val queryBean = QueryPushLayoutCardBean(
                device_id = bean?.device_id,
                product_id = pushConfig.second as String,
                guuid = pushConfig.first as String,
                tv_header = JsonUtil.toJSONString(NetInitializer.getTVHeader()),
                layout_data = dataStr ?: ""
            )

            // The request and the JSON parsing run inside withIO; the reply is read as an
            // HttpResult whose data field holds the content to deliver.
            val res = withIO {
                HomeServerEntry.VOICE_PATH.service.getPlaylistDeviceDelivery(queryBean)
                    .let {
                        JsonUtil.parseObject<HttpResult<String>>(it, object : TypeToken2<HttpResult<String>>() {}.type)
                    }
            }
            layoutData = res?.data
            if (layoutData.isNullOrEmpty()) {
                Logger2.e(TAG, "sendIotLayoutCard: layoutData is null")
                return false
            }

            // A null bean or device_id ends with false here, after the server request has already
            // been made.
            val deviceId = bean?.device_id ?: return false

            // The content returned by the server is passed on unchanged under the push_content
            // key.
            UserDevicesManager2.deviceSendCmd(
                AgentUseApi.getOpenId(), deviceId, "layout_delivery", 20L, false,
                mapOf("push_content" to layoutData)
            )
            return true
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops; every other error is
            // logged and gives false.
            if (e is CancellationException) throw e
            Logger2.e(TAG, ": ", e)
            return false
        }
    }

    suspend fun sendTVMsg(
        msg: String,
        extra: String?,
        list: List<String>? = null
    ): Boolean {
        val openId = AgentUseApi.getOpenId()
        val vaid = CcSystemUtil.getVaid()
        // A null pushId is replaced with an empty string, so the request never carries null in
        // this field.
        val pushId = PushInitializer.pushId.let { if(it.isNullOrEmpty()) "" else it }
        val androidId = CcSystemUtil.getAndroidId()
        val brand = CcSystemUtil.getBrand()

        // These casts run outside the try below, so a config that is not a pair of strings throws
        // to the caller instead of returning false.
        val pushConfig = lazyPushConfig.value as Pair<*, *>
        val guuidKey = pushConfig.first as String
        val productId = pushConfig.second as String

        val header = buildHeaderJson()


        val bean = SendPushRequestBean(
            data = msg,
            info = extra,
            tvHeader = header,
            manufacturer = brand,
            deviceType = "phone",
            androidId = androidId, openId = openId,
            pushId = pushId, vaids = list, guuidKey = guuidKey, productId = productId, vaid = vaid
        )

        // The parsed reply is discarded, so true only means that the request and its parsing threw
        // nothing; any thrown error is logged and gives false.
        try {
            withIO {
                HomeServerEntry.VOICE_PATH.service.aiosPushMessage(bean)
                    .let {
                        JsonUtil.parseObject<String>(it, object : TypeToken2<String>() {}.type)
                    }
            }
        } catch (e: Throwable) {
            Logger2.e(TAG, "sendTVMsg: ", e)
            return false
        }

        return true
    }
}

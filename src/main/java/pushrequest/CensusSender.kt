/*
 * Sends a census report for a push message. It fills the message's census URL template with device
 * and message values and then issues a GET with the common headers. get() runs synchronously and
 * returns the response, or a response built from null when the URL is empty. getAsync() first
 * checks that a template exists, then runs get() through ioRun and ignores its result.
 */
package pushrequest

import app.http.CommonHeaders
import app.http.HttpClientFactory
import app.player.log.Logger2
import app.response.ResponseFactory
import com.selsarix.ccpush.data.downlink.MsgV2Param
import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import com.elraro.push.lib.http.response.HttpResponse
import com.elraro.push.lib.utils.DeviceInfo
import com.elraro.push.lib.utils.ioRun

class CensusSender(private val msgData: PushMsgV2Data) : BaseRequest() {

    companion object {
        private const val TAG = "SendCensus"
        const val DEFAULT_CODE = 0
    }

    /**
     * 获取最终url，构造url时需要将url中的动态参数替换
     */
    private fun buildUrl(): String {
        // Placeholders are replaced one at a time, in this order, and only when present; for
        // example ...?m=%model%&t=%time% becomes ...?m=<device model>&t=<current millis>.
        var url = msgData.params.census
        Logger2.i(TAG, "buildUrl(), url == $url")
        if (url.contains("%model%")) {
            url = url.replace("%model%".toRegex(), DeviceInfo.getInstance().model)
        }
        if (url.contains("%chip%")) {
            url = url.replace("%chip%".toRegex(), DeviceInfo.getInstance().chip)
        }
        if (url.contains("%mac%")) {
            url = url.replace("%mac%".toRegex(), DeviceInfo.getInstance().mac)
        }
        if (url.contains("%appVer%")) {
            url = url.replace("%appVer%".toRegex(), "" + DeviceInfo.getInstance().libVersion)
        }
        if (url.contains("%clientId%")) {
            url = url.replace("%clientId%".toRegex(), DeviceInfo.getInstance().clientId)
        }
        if (url.contains("%msgId%")) {
            url = url.replace("%msgId%".toRegex(), msgData.msgId)
        }
        if (url.contains("%mPoint%")) {
            // The %mPoint% placeholder always gets the literal value ack.
            url = url.replace("%mPoint%".toRegex(), "ack")
        }
        //带上当前时间戳
        if (url.contains("%time%")) {
            // The value is epoch milliseconds read at build time, so each call produces a
            // different URL.
            url = url.replace("%time%".toRegex(), "" + System.currentTimeMillis())
        }
        return url
    }

    /**
     * 同步获取上报结果
     */
    fun get(): HttpResponse {
        val url = buildUrl()
        // An empty URL skips the network call and yields ResponseFactory's response for null.
        val response: HttpResponse = if (url.isEmpty()) {
            ResponseFactory.createResponse(null)
        } else {
            //添加header，如果有就传到get()方法中
            val header = EMPTY_MAP
            // Extra headers are merged into a copy of the common headers, so the map from
            // CommonHeaders is not changed. With no extras, the common headers are passed as they
            // are.
            val getHeaders = if (header.isNotEmpty()) {
                val headers = HashMap(CommonHeaders.get())
                headers.putAll(header)
                headers
            } else {
                CommonHeaders.get()
            }
            val httpClient = HttpClientFactory.create()
            httpClient.get(url, getHeaders)
        }
        return response
    }

    /**
     * 异步获取上报结果
     */
    fun getAsync() {
        val msgParam: MsgV2Param? = msgData.params
        // With this guard, the background get() is scheduled only when a census template exists.
        if (msgParam == null || msgParam.census.isNullOrEmpty()) {
            Logger2.e(TAG, "getAsync(), msgData.params.census is null or empty")
            return
        }
        ioRun { this@CensusSender.get() }
    }
}

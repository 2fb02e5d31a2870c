/*
 * Runs a verification GET for a push message before it is handled. The URL comes from the
 * message's verify parameter. The headers are the common headers plus appId, taskId and a derived
 * msgId. A null or empty verify URL returns ResponseFactory's response for null, and no request is
 * made.
 */
package pushrequest

import app.http.CommonHeaders
import app.http.HttpClientFactory
import app.player.log.Logger2
import app.response.ResponseFactory
import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import com.elraro.push.lib.http.response.HttpResponse

class PreMessageCheck(private val msgData: PushMsgV2Data) : BaseRequest() {

    companion object {
        private const val TAG = "CheckPreMessage"
    }

    fun get(): HttpResponse {
        val verifyUrl = msgData.params.verify
        val response: HttpResponse = if (verifyUrl.isNullOrEmpty()) {
            Logger2.w(TAG, "url is null or empty")
            ResponseFactory.createResponse(null)
        } else {
            val header = getHeader()
            Logger2.i(TAG, "header = $header")
            // getHeader always returns three entries, so the merge branch is taken. The message
            // fields override any same-named common headers in the copy.
            val realHeaders = if (header.isNotEmpty()) {
                HashMap(CommonHeaders.get()).apply {
                    putAll(header)
                }
            } else {
                CommonHeaders.get()
            }
            val httpClient = HttpClientFactory.create()
            httpClient.get(verifyUrl, realHeaders)
        }
        return response
    }

    private fun getHeader(): Map<String, String> {
        val appId = msgData.appId
        val taskId = msgData.taskId
        // msgId 中含有 "_" 时取第二段
        val msgId = run {
            var result = ""
            msgData.msgId?.let {
                if (it.isNotEmpty()) {
                    result = it
                    if (it.contains("_")) {
                        result = try {
                            it.split("_")[1]
                        } catch (e: Exception) {
                            ""
                        }
                    }
                }
            }
            result
        }
        return mapOf("appId" to appId, "taskId" to taskId, "msgId" to msgId)
    }
}

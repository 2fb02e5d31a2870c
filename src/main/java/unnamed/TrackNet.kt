/*
 * Signs and sends analytics requests: fetchConfig GETs a config and hands its result object to a
 * callback, while postCollect POSTs collected contents as JSON. Both read appCode and appSecret
 * from AnalyticsConfig, stamp the request with getServerTime, and put an uppercase hex MD5 of the
 * joined fields into a sign header. getServerTime reads AnalyticsConfig's send and refresh times
 * under that class's lock. FileDecoder and FileResource let Glide pass a File through unchanged.
 */
package unnamed

import android.os.SystemClock
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import http.HttpClient
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import okhttp3.Headers
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import com.bumptech.glide.load.resource.SimpleResource as ValueResource
import unnamed.Logger2 as Logger

class TrackNet {

    /**
     * Calls back only when the HTTP call succeeds and the body parses with status 200; a missing
     * app code, failed call or other status ends without a callback, and parse errors are only
     * printed.
     */
    fun fetchConfig(callback: (responseJson: JSONObject, appConfig: JSONObject) -> Unit) {
        // Read once so that the signed string and the URL carry the same timestamp.
        val timestamp = getServerTime().toString()
        // Either value may be null; string templates then write null into the signed text, and a
        // null code also leaves the URL empty.
        val appCode = AnalyticsConfig.getConfigMap()["appCode"] as String?
        val appSecret = AnalyticsConfig.getConfigMap()["appSecret"] as String?
        val sources = "timestamp=$timestamp&appCode=$appCode&appSecret=$appSecret"
        val array = sources.toByteArray()
        val buffer = ByteBuffer.wrap(array)
        val sign = buffer.toByteString().md5().hex().uppercase()

        // The "appCode" path segment is replaced by the actual app code
        val url = appCode?.let {
            "https://tracking.example:443/logger-api/appCode/config?timestamp="
                .replace("appCode", it) + timestamp
        } ?: ""

        Logger.error("TrackNet", "get config url = $url")
        Logger.error("TrackNet", "get config sign = $sign")

        if (url.isEmpty()) {
            Logger.error("TrackNet", "get config url is empty return")
            return
        }
        val headers =
            Headers.Builder().add("sign", sign).add("Content-Type", "application/json").build()
        HttpClient.get(url, headers)?.apply {
            if (isSuccessful) {
                Logger.error("TrackNet", "get config $url success")
                val response = body?.string() ?: ""
                Logger.error("TrackNet", "get config $url , response is $response")
                kotlin.runCatching {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.get("status") == 200) {
                        // A result that is not a JSON object throws ClassCastException, which
                        // runCatching catches.
                        val appConfig = jsonObject.get("result") as JSONObject
                        callback(jsonObject, appConfig)
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * Returns 0 only when no app code is configured; every other path, including failed or non-200
     * responses, returns 2.
     */
    fun postCollect(contents: String): Int {
        val seqId = UUID.randomUUID().toString()
        val timestamp = getServerTime().toString()
        val appCode = AnalyticsConfig.getConfigMap()["appCode"] as String?
        val appSecret = AnalyticsConfig.getConfigMap()["appSecret"] as String?
        val array = "seqId=$seqId&timestamp=$timestamp&appCode=$appCode&appSecret=$appSecret".toByteArray()
        val buffer = ByteBuffer.wrap(array)
        val sign = buffer.toByteString().md5().hex().uppercase()

        // The same seqId and timestamp that were signed are sent in the body.
        val json = JSONObject().apply {
            put("seqId", seqId)
            put("contents", contents)
            put("timestamp", timestamp)
        }

        val jsonStr = json.toString()

        // The "appCode" path segment is replaced by the actual app code
        val url = appCode?.let {
            "https://tracking.example:443/logger-api/appCode/collect".replace("appCode", it)
        } ?: ""

        Logger.error("TrackNet", "post collect url = $url")
        Logger.error("TrackNet", "post collect sign = $sign")
        Logger.error("TrackNet", "post collect json = $jsonStr")

        if (url.isEmpty()) {
            Logger.error("TrackNet", "post collect url is empty return")
            return 0
        }
        val headers =
            Headers.Builder().add("sign", sign).add("Content-Type", "application/json").build()
        HttpClient.post(url, jsonStr, headers)?.apply {
            if (isSuccessful) {
                Logger.error("TrackNet", "post collect $url success")
                val response = body?.string() ?: ""
                Logger.error("TrackNet", "post collect $url , response is $response")
                kotlin.runCatching {
                    if (JSONObject(response).get("status") != 200) {
                        return 2
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
        return 2
    }

    /**
     * Example: with sendTime 10,000, refreshTime 50,000 and elapsedRealtime 12,500, the result is
     * 52,500, which is the refresh time advanced by the 2,500 elapsed since send time. If either
     * value is zero or less, the wall clock is used instead.
     */
    fun getServerTime(): Long {
        // Both fields are read under the AnalyticsConfig class monitor, so they stay consistent with code
        // that updates them under the same lock.
        synchronized(AnalyticsConfig::class.java) {
            //使用服务器系统时间
            return if (AnalyticsConfig.getSendTime() > 0 && AnalyticsConfig.getRefreshTime() > 0) {
                Logger.error("TrackNet", "use server system time")
                SystemClock.elapsedRealtime() - AnalyticsConfig.getSendTime() + AnalyticsConfig.getRefreshTime()
            } else {
                //使用本地系统时间
                Logger.error("TrackNet", "use local system time")
                System.currentTimeMillis()
            }
        }
    }


    /**
     * Glide decoder that claims every File and returns it unchanged; width, height and options are
     * ignored.
     */
    open class FileDecoder : ResourceDecoder<File, File> {
        override fun decode(
            source: File, width: Int, height: Int, options: Options
        ): Resource<File>? {
            return FileResource(source)
        }

        override fun handles(source: File, options: Options): Boolean {
            return true
        }
    }

    open class FileResource(file: File) : ValueResource<File>(file)

    companion object
}

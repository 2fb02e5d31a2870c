package rich

import android.os.Looper
import com.rich.oauth.callback.TokenResultCallback
import com.rich.oauth.util.MD5Utils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.TreeMap

/**
 * The one-click login's token exchange: the request goes through the sign-in SDK's request queue
 * (cache and network dispatchers) to the token server on loopback (`rich.token.url`), and the
 * answer comes back on the main thread through the queue's delivery.
 */
@RunWith(RobolectricTestRunner::class)
class TokenExchangerTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Checks the sign over the body's values; a signed request for a known task gets a
                // token made from it, an unknown task a 400 with its own status.
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val body = JSONObject(request.body.readUtf8())
                    val appId = request.requestUrl!!.queryParameter("sdkappid")
                    val params = TreeMap<String, String>()
                    listOf("appId", "systemType", "timeStamp", "serviceType", "taskId", "param").forEach { params[it] = body.optString(it) }
                    val answer = JSONObject()
                    if (!body.optString("taskId").startsWith("task")) {
                        answer.put("status", 40001).put("msg", "unknown " + body.optString("taskId"))
                        return MockResponse().setResponseCode(400).setBody(answer.toString())
                    }
                    if (MD5Utils.getDigest(params, appId, "utf-8") == body.optString("sign")) {
                        answer.put("status", 0).put("token", "rp-" + body.optString("taskId") + "-" + body.optString("param"))
                    } else {
                        answer.put("status", 40003).put("msg", "bad sign")
                    }
                    return MockResponse().setBody(answer.toString())
                }
            }
            start(InetAddress.getLoopbackAddress(), 0)
        }
        System.setProperty("rich.token.url", server.url("/v5/rapidauth/querytoken").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("rich.token.url")
        server.shutdown()
    }

    private fun exchange(taskId: String): String {
        var result: String? = null
        TokenExchanger().requestToken("app7", "carrier-token", taskId, "1", object : TokenResultCallback {
            override fun getTokenSuccess(token: String?) { result = "ok:$token" }
            override fun getTokenFailure(report: String?) { result = "fail:$report" }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun signedRequestComesBackWithItsToken() {
        assertEquals("ok:rp-task42-carrier-token", exchange("task42"))
    }

    @Test
    fun errorAnswerIsReportedWithTheServersStatus() {
        val report = JSONObject(exchange("other").removePrefix("fail:"))
        assertEquals(40001, report.getInt("resultCode"))
        assertEquals("unknown other", report.getString("desc"))
    }
}

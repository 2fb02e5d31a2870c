package signature

import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.push.device.UserDevicesManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The device server's signed requests: the stand-in recomputes the HMAC of each request from its
 * method, path, query and the appId/timestamp/nonce headers with the app secret, and answers only
 * a request whose "sign" header matches.
 */
@RunWith(RobolectricTestRunner::class)
class SignatureHelperTest {
    private val verified = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val content = listOf(request.method, url.encodedPath, url.encodedQuery.orEmpty(),
                    request.getHeader("appId"), request.getHeader("timestamp"), request.getHeader("nonce")).joinToString("\n")
                val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(UserDevicesManager.APP_SECRET.toByteArray(), "HmacSHA256")) }
                if (Base64.getEncoder().encodeToString(mac.doFinal(content.toByteArray())) != request.getHeader("sign")) {
                    return MockResponse().setResponseCode(401)
                }
                verified.add(request.method + " " + url.encodedPath)
                val openId = url.queryParameter("open_id")
                val device = """{"device_id":"tv-$openId","device_type":"TV","push_info":{"push_id":"p-$openId"}}"""
                return MockResponse().setBody("""{"code":0,"msg":"","data":{"device_list":[$device]}}""")
            }
        }
        start()
    }

    @Before
    fun setUp() {
        System.setProperty("cooui.server.url", server.url("/").toString())
        BehindCheck.start()
    }

    @After
    fun tearDown() {
        System.clearProperty("cooui.server.url")
        server.shutdown()
    }

    @Test
    fun deviceListRequestCarriesAVerifiableSignature() {
        val devices = runBlocking { UserDevicesManager.getUserDevices("o-7", withCache = false) }
        assertEquals(listOf("tv-o-7"), devices?.map { it.device_id })
        assertEquals(listOf("GET /udm_api/device/list"), verified)
    }

    /** A POST is signed over its path with an empty query: its body is not part of the signature. */
    @Test
    fun bindRequestIsSignedOverItsPathAlone() {
        runBlocking { UserDevicesManager.bindUserDevice("o-7", "push-1") }
        assertEquals(1, server.requestCount)
        assertEquals(listOf("POST /udm_api/device/bind"), verified)
    }
}

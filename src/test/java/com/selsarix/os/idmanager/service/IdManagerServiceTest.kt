package com.selsarix.os.idmanager.service

import android.content.pm.PackageInfo
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.selsarix.os.idmanager.service.provider.SystemContentProvider
import net.jalvovia.HostRemoteImpl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.IdPreferences
import veldatia.sal.webservice.SALCommonHeader
import java.net.InetAddress
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64

/** The id service's own program: it starts, has its device ids checked by the id server, stores them and serves ids. */
@RunWith(RobolectricTestRunner::class)
class IdManagerServiceTest {
    /** Server config and id server on loopback; every answer is computed from the request. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val base = "http://${url.host}:${url.port}"
                return when (url.encodedPath) {
                    "/v2/getAppConfig" -> MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                        "license" to "L-" + url.queryParameter("cVaid"), "license_host" to base,
                        "domain_config" to "$base/address.json", "domain_effective_time" to 3600))))
                    "/address.json" -> MockResponse().setBody(JSON.toJSONString(mapOf(
                        "api.device.skysrt.com" to listOf(base), "config.example" to listOf(base))))
                    "/oir/udid/udidCheck" -> {
                        val body = request.body.readUtf8()
                        val digest = "SHA-256=" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body.toByteArray()))
                        // The body must carry the digest it was signed with.
                        if (request.getHeader("X-HMAC-DIGEST") != digest) return MockResponse().setBody("""{"code":10001,"msg":"bad digest"}""")
                        val udid = JSON.parseObject(body).getString("udid")
                        MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                            "udid" to udid, "cudid" to "c" + udid.take(31), "sid" to "s" + udid.take(15), "serviceTag" to "tag-" + udid.take(4)))))
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(what())
    }

    @Test
    fun serviceChecksStoresAndServesTheIds() {
        System.setProperty("sky.general.licenseHost", server.url("/").toString().trimEnd('/'))
        val context = RuntimeEnvironment.getApplication()
        // A TV that reports its panel size for the common headers (plain Android's screen module has none).
        SALCommonHeader.headerValue = object : SALCommonHeader.SALHeaderValue(context) {
            override fun getAccountInfo(): Map<String, Any>? = null
            override fun getPanelSize() = "55"
        }
        // A system whose OS service supports one-id (a device condition).
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.selsarix.os.ccosservice"; versionCode = 1100010
        })
        Robolectric.setupContentProvider(SystemContentProvider::class.java, "com.selsarix.os.idmanager.provider")
        val service = Robolectric.buildService(IdManagerService::class.java).create().get()
        waitFor { HostRemoteImpl.getInstance().isReady() }

        // Five seconds after its start the service has the udid checked.
        shadowOf(service.handlerThread.looper).idleFor(Duration.ofSeconds(6))
        waitFor { IdPreferences.getString(context, "key_service_tag").isNotEmpty() }
        val udid = IdPreferences.getString(context, "key_udid")
        assertEquals("tag-" + udid.take(4), IdPreferences.getString(context, "key_service_tag"))
        assertEquals("s" + udid.take(15), IdPreferences.getString(context, "key_sid"))

        val uri = Uri.parse("content://com.selsarix.os.idmanager.provider")
        val oaid = context.contentResolver.call(uri, "get", "getOAID", null)!!.getString("ret")
        assertTrue(oaid!!.isNotEmpty())
        // Generated once, then stored.
        assertEquals(oaid, context.contentResolver.call(uri, "get", "getOAID", null)!!.getString("ret"))
    }
}

package com.selsarix.os.idmanager.service

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.selsarix.os.idmanager.service.provider.SystemContentProvider
import idmanager.AppIdManager
import idmanager.UploadIdManager
import idstore.AidCredentials
import idstore.AidDatabase
import net.jalvovia.HostRemoteImpl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import util.IdGenerator
import util.IdPreferences
import veldatia.sal.webservice.SALCommonHeader
import java.net.InetAddress
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The id service's own program: it starts, has its device ids checked by the id server, stores them, serves ids, reports them and answers the id broadcasts. */
@RunWith(RobolectricTestRunner::class)
class IdManagerServiceTest {
    private val reports = CopyOnWriteArrayList<String>()

    /** Server config and id server on loopback; every answer is computed from the request. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val base = "http://${url.host}:${url.port}"
                val body = request.body.readUtf8()
                // A body must carry its digest, signed with the date and path under the id server's secret.
                val digest = "SHA-256=" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body.toByteArray()))
                val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(SECRET.toByteArray(), "HmacSHA256")) }
                val signed = request.getHeader("X-HMAC-DIGEST") == digest && request.getHeader("X-HMAC-SIGNATURE") ==
                    Base64.getEncoder().encodeToString(mac.doFinal("${request.getHeader("Date")}\n${url.encodedPath}\n$digest".toByteArray()))
                return when (url.encodedPath) {
                    "/v2/getAppConfig" -> MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                        "license" to "L-" + url.queryParameter("cVaid"), "license_host" to base,
                        "domain_config" to "$base/address.json", "domain_effective_time" to 3600))))
                    "/address.json" -> MockResponse().setBody(JSON.toJSONString(mapOf(
                        "api.device.skysrt.com" to listOf(base), "config.example" to listOf(base))))
                    "/oir/udid/udidCheck" -> {
                        if (!signed) return MockResponse().setBody("""{"code":10001,"msg":"bad digest"}""")
                        val udid = JSON.parseObject(body).getString("udid")
                        MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                            "udid" to udid, "cudid" to "c" + udid.take(31), "sid" to "s" + udid.take(15), "serviceTag" to "tag-" + udid.take(4)))))
                    }
                    "/oir/oneId/v2/report" -> MockResponse().setBody(if (signed) """{"code":0,"msg":"ok"}""".also { reports.add(body) } else """{"code":10001,"msg":"bad digest"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    companion object {
        /** The id server's signing secret, set before the signer reads its setting. */
        const val SECRET = "id-server-secret"

        @JvmStatic
        @BeforeClass
        fun setSecret() {
            System.setProperty("udid.hmac.secret", SECRET)
        }
    }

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
        val provider = Robolectric.setupContentProvider(SystemContentProvider::class.java, "com.selsarix.os.idmanager.provider")
        // Asked before its service runs, the provider starts the service.
        val uri = Uri.parse("content://com.selsarix.os.idmanager.provider")
        val oaid = context.contentResolver.call(uri, "get", "getOAID", null)!!.getString("ret")
        val service = Robolectric.buildService(IdManagerService::class.java, shadowOf(context).nextStartedService!!).create().get()
        waitFor { HostRemoteImpl.getInstance().isReady() }

        // Five seconds after its start the service has the udid checked.
        shadowOf(service.handlerThread.looper).idleFor(Duration.ofSeconds(6))
        waitFor { IdPreferences.getString(context, "key_service_tag").isNotEmpty() }
        val udid = IdPreferences.getString(context, "key_udid")
        assertEquals("tag-" + udid.take(4), IdPreferences.getString(context, "key_service_tag"))
        assertEquals("s" + udid.take(15), IdPreferences.getString(context, "key_sid"))

        assertTrue(oaid!!.isNotEmpty())
        // Generated once, then stored.
        assertEquals(oaid, context.contentResolver.call(uri, "get", "getOAID", null)!!.getString("ret"))

        // The app's ids, made for the calling package from its signature, are reported three seconds later.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(Signature("a1b2c3d4"))
        shadowOf(provider).setCallingPackage(context.packageName)
        val aaid = context.contentResolver.call(uri, "get", "getAAID", null)!!.getString("ret")!!
        shadowOf(UploadIdManager.getInstance().handler.looper).idleFor(Duration.ofSeconds(4))
        waitFor { reports.isNotEmpty() }
        assertTrue(aaid in reports.single())
        // Asked for its ids, OutputIdReceiver logs them.
        context.sendBroadcast(Intent("com.selsarix.broadcast.oneid.output2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("testoneid").any { aaid in it.msg })
        // UploadIdReceiver uploads only the older system's stored aaid: this one-id system has none.
        context.sendBroadcast(Intent("com.selsarix.broadcast.udid.check.success"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UploadIdManager.getInstance().handler.hasMessages(258))
    }

    /** An app whose own VAID row is empty gets the VAID another app with the same signature already has. */
    @Test
    fun emptyOwnVaidTakesTheSharedOneOfTheSameSignature() {
        val context = RuntimeEnvironment.getApplication()
        IdApplication.appContext = context
        for (pkg in listOf("com.example.a", "com.example.b")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg; signatures = arrayOf(Signature("0a0b0c0d"))
            })
        }
        val sign = IdGenerator.getSignInfo(context, "com.example.a")
        val db = AidDatabase.getInstance(context)
        db.insertVAID(AidCredentials(sign, "com.example.b", "vaid-of-b", "null", "insecure"))
        db.insertVAID(AidCredentials(sign, "com.example.a", "", "", ""))

        assertEquals("vaid-of-b", AppIdManager.getVaid("com.example.a"))
        assertEquals("vaid-of-b", AppIdManager.decryptId(db.getVAID(sign)))
        // Leave no pending report (258) for the next case.
        UploadIdManager.getInstance().quitUploadAllAppId()
    }
}

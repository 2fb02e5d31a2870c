package com.ralvifen.cooui.network.verify

import com.alibaba.fastjson.JSON
import android.content.Intent
import android.os.Looper
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.network.server.domain.ServerEntryProvider
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.net.InetAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/** The server config: the app's start registers its client, which loads the app config, then the signed address list, and keeps it until a clear broadcast. */
@RunWith(RobolectricTestRunner::class)
class ServerConfigRepoTest {
    private fun md5(text: String) = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    private val licenses = CopyOnWriteArrayList<String?>()

    /** The config servers on loopback: the address list is signed with the md5 of its text and version. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val base = "http://${url.host}:${url.port}/"
                return when (url.encodedPath) {
                    "/v2/getAppConfig" -> MockResponse().also { licenses += request.getHeader("cLicense") }.setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                        "license" to "L-${url.port}", "license_host" to base,
                        "domain_config" to "${base}address.json", "domain_effective_time" to 3600))))
                    "/address.json" -> {
                        val address = JSON.toJSONString(mapOf("HOMEPAGE_SERVER_DOMAIN_NEWADD" to listOf(base)))
                        MockResponse().setBody(JSON.toJSONString(mapOf("address" to address, "version" to "7", "md5" to md5(address + "7"))))
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }
    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        server.shutdown()
    }

    @Test
    fun configIsLoadedCheckedAndKept() {
        System.setProperty("cooui.server.url", server.url("/").toString())
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()

        val addresses = runBlocking { IServerConfigRepo.default.getServerWait("HOMEPAGE_SERVER_DOMAIN_NEWADD") }
        assertEquals(listOf(server.url("/").toString()), addresses)
        assertEquals("L-${server.port}", IServerConfigRepo.default.getLiscense())
        assertTrue(runBlocking { ISharedPersistence.get("server_config").getString("server_config") }.contains("L-${server.port}"))

        // The client's later requests carry the license of the config it was handed.
        shadowOf(Looper.getMainLooper()).idle() // the client takes the config from the repository's stream
        val client = ServerEntryProvider.requireListener<ServerConfigClient>()
        runBlocking { client.load(server.url("/v2/getAppConfig").toString()) }
        assertEquals(listOf(null, "L-${server.port}"), licenses)

        // The server-host clear broadcast reaches UpdateServerReceiver through its manifest filter: the kept config goes.
        val kept = ISharedPersistence.get("server_config")
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.coocaaa.ACTION.SERVER_HOST.CLEAR"))
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        while (runBlocking { kept.getString("server_config") }.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("", runBlocking { kept.getString("server_config") })
    }
}

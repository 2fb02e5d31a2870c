package com.selsarix.server.v2.api

import com.alibaba.fastjson.JSON
import com.ralvifen.cooui.network.NetInitializer
import com.selsarix.agent.butler.BehindCheck
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The server config API as the app starts it: its config comes from the licence host the TV's settings name. */
@RunWith(RobolectricTestRunner::class)
class ServerApiV2Test {
    /** The licence host and the address file it points at, on loopback; answers follow the request. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val base = "http://${url.host}:${url.port}"
                return when (url.encodedPath) {
                    "/v2/getAppConfig" -> MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                        "license" to "L-${url.port}", "license_host" to base, "domain_config" to "$base/address.json",
                        "data_source" to JSON.toJSONString(mapOf("source" to "src-${url.port}")), "domain_effective_time" to 3600))))
                    "/address.json" -> MockResponse().setBody(JSON.toJSONString(mapOf("api.example" to listOf(base))))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun configLoadsFromTheLicenceHost() {
        val base = server.url("/").toString().trimEnd('/')
        System.setProperty("sky.general.licenseHost", base)
        assertThrows(NullPointerException::class.java) { ServerApiV2.getApi() }
        BehindCheck.attach()
        NetInitializer.initServerApi()
        val api = ServerApiV2.getApi()
        // The waiting getters refuse the main thread.
        assertThrows(RuntimeException::class.java) { api.allConfig }

        val worker = Executors.newSingleThreadExecutor()
        val source = worker.submit(Callable { api.sourceWait }).get(30, TimeUnit.SECONDS)
        worker.shutdown()
        assertEquals("src-${server.port}", source)
        assertEquals("L-${server.port}", api.liscenseOrNull)
        assertEquals(listOf(base), api.allConfigOrNull["api.example"])
    }
}

package com.selsarix.server.v2.api

import com.ralvifen.cooui.network.NetInitializer
import com.selsarix.agent.butler.BehindCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The server config API as the app starts it: its config comes from the licence host the TV's settings name. */
@RunWith(RobolectricTestRunner::class)
class ServerApiV2Test {
    private val server = ServerConfigStandIn { mapOf("api.example" to listOf(it)) }.server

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

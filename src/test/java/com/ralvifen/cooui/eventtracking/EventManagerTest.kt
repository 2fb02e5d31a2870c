package com.ralvifen.cooui.eventtracking

import android.os.Looper
import bee.facade.BeeAnalytics
import com.google.gson.JsonParser
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.submitter.AgentSubmitter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** Event tracking as AgentApp.initBusiness sets it up, sending to the report server on loopback. */
@RunWith(RobolectricTestRunner::class)
class EventManagerTest {
    /** The report stand-in: it answers code "0" for a report that names its event, else an error. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val event = JsonParser.parseString(request.body.peek().readUtf8()).asJsonObject["event"]
                return MockResponse().setBody(if (event == null) """{"code":"1"}""" else """{"code":"0","msg":"got ${event.asString}"}""")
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
    fun initFromTheAppThenAnApiEventReachesTheReportServer() {
        System.setProperty("cooui.server.url", server.url("/").toString())
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val end = System.currentTimeMillis() + 10_000
        while (!BeeAnalytics.isInit() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(BeeAnalytics.isInit())
        assertSame(AgentSubmitter.instance, EventManager.getSubmitter())
        assertTrue(SystemStatus.isAgreePrivacy)

        EventManager.getSubmitter().submitApiEvent("AIOSCollectionClick", EventParam().apply { withParam("block_title", "news") })
        var request: RecordedRequest? = null
        while (request == null && System.currentTimeMillis() < end + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        request!!
        assertEquals("/report/tvos/report", request.path)
        val report = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("AIOSCollectionClick", report["event"].asString)
        assertEquals("CC_Video_6.0", report["productId"].asString)
        // AgentSubmitter adds its own fields to every API event.
        assertEquals("1", report.getAsJsonObject("properties")["tv_relevant"].asString)
    }
}

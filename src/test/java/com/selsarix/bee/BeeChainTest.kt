package com.selsarix.bee

import android.os.Handler
import android.os.Looper
import bee.facade.BeeAnalytics
import com.bytedance.applog.AppLog
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.submitter.AgentSubmitter
import com.selsarix.bee.analytics.SensorsDataAPI
import com.selsarix.bee.bytedance.AppLifeMonitor
import com.selsarix.bee.inner.BeeInner
import com.selsarix.bee.responsibility.IRbHandler
import com.selsarix.bee.responsibility.RbHandlerManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The start's analytics init runs to its end; events from the app's submitter pass the handler chain and are posted to the report server on loopback. */
@RunWith(RobolectricTestRunner::class)
class BeeChainTest {
    private val posted = CopyOnWriteArrayList<String>()

    /** The report stand-in: it answers how many events a post carried. */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // It holds no quality config: only event reports are answered.
                if (request.method != "POST") return MockResponse().setResponseCode(404)
                val body = request.body.readUtf8().also { posted.add(it) }
                return MockResponse().setBody("""{"code":0,"count":${JSONArray(body).length()}}""")
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() {
        SensorsDataAPI.sharedInstance().setFlushBulkSize(100)
        server.shutdown()
    }

    @Test
    fun refusedEventsStopOthersAreReported() {
        System.setProperty("bee.server.url", server.url("/").toString().trimEnd('/'))
        System.setProperty("sky.general.license", "L-tv") // the TV's licence setting
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val end = System.currentTimeMillis() + 10_000
        while (BeeInner.getInstance().initCallback == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        SensorsDataAPI.sharedInstance().setFlushBulkSize(1)
        RbHandlerManager.getInstance().addCollectHandler(IRbHandler { name, _ -> name != "refused_event" })

        BeeAnalytics.event().withEventName("refused_event").submitSync()
        AgentSubmitter.instance.submitEvent("AIOSCollectionShow", EventParam().withParam("block_title", "news"))
        // The start's analytics init runs to its end: its basic properties reach the reporting header.
        while ((posted.none { "AIOSCollectionShow" in it } || AppLog.getHeader()["device_license"] == null) && System.currentTimeMillis() < end + 10_000) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }

        val events = posted.flatMap { body -> JSONArray(body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        val event = events.single { it.getString("event") == "AIOSCollectionShow" }
        assertEquals(CcSystemUtil.androidId, event.getString("distinct_id"))
        assertEquals("L-tv", AppLog.getHeader()["device_license"])
        val shown = event.getJSONObject("properties")
        assertEquals("news", shown.getString("block_title"))
        assertEquals("CC_Video_6.0", shown.getString("product_id"))
        assertTrue(shown.has("cc_log_id"))
        assertFalse(events.any { it.getString("event") == "refused_event" })
    }

    /** A rotation stops the screen and starts it again inside the pause window: the visit goes on, with no second start. */
    @Test
    fun restartInsidePauseWindowSendsNoSecondStart() {
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        AppLifeMonitor.init(Handler(Looper.getMainLooper()))
        val monitor = AppLifeMonitor.get()
        monitor.activityStarted(); monitor.activityResumed(); monitor.activityPaused(); monitor.activityStopped()
        monitor.activityStarted(); monitor.activityResumed()
        val end = System.currentTimeMillis() + 10_000
        while (AppLog.getEvents().none { it.getString("event") == "start_app" } && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, AppLog.getEvents().count { it.getString("event") == "start_app" })
    }
}

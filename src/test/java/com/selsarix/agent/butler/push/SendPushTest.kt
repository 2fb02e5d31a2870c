package com.selsarix.agent.butler.push

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Push out of the app: when the agent answers a question about a picture by asking the TV to show
 * it (an image_display directive), the chat screen sends the picture to the TV through the voice
 * server's push endpoint (SendPush), addressed to this device as "tv".
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SendPushTest {
    private val agent = AgentServerStandIn("test-secret").apply { start() }
    private val pushes = CopyOnWriteArrayList<RecordedRequest>()

    /** The voice server: takes push requests, answers each with the JSON string it accepted. */
    private val voice = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path.orEmpty().endsWith("xiaowei/ws/restapi/pushOpenidCameraImage")) return MockResponse().setResponseCode(404)
                pushes.add(request)
                return MockResponse().setBody("\"accepted ${request.bodySize}\"")
            }
        }
        start()
    }
    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        agent.shutdown()
        voice.shutdown()
    }

    @Test
    fun pictureTheAgentShowsIsPushedToTheTv() {
        System.setProperty("cooui.server.url", voice.url("/").toString())
        System.setProperty("agent.ws.url", agent.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatFragment(), ChatFragment.TAG).commitNow()
        val picture = voice.url("/files/cat.jpg").toString()

        IChatControler.get().input("这是什么", "", listOf(Media(picture, "/sdcard/DCIM/cat.jpg")))

        val deadline = System.currentTimeMillis() + 10_000
        while (pushes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val body = JsonParser.parseString(pushes.first().body.readUtf8()).asJsonObject
        assertEquals("phone_data", body.get("pushType").asString)
        assertEquals("tv", body.get("deviceType").asString)
        val msg = JsonParser.parseString(body.get("data").asString).asJsonObject
        assertEquals("tv_img_view", msg.get("type").asString)
        assertTrue(msg.get("data").asString.contains(picture))
    }
}

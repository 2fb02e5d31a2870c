package com.selsarix.agent.butler.push

import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.selsarix.agent.butler.chat.HomeworkCorrectionPush
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A corrected homework pushed to the user's TV (SendPush2): the voice server lays the card out for
 * the device, and the layout goes to the device as a layout_delivery command.
 */
@RunWith(RobolectricTestRunner::class)
class SendPush2Test {
    private val commands = CopyOnWriteArrayList<RecordedRequest>()

    /** Voice server and device hub: a card is laid out for the device it names; commands are taken. */
    private val servers = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.endsWith("getPlaylistDeviceDelivery") -> {
                        val query = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                        val card = query.get("layout_data").asString
                        val layout = "layout:${query.get("device_id").asString}:${card.length}"
                        MockResponse().setBody("""{"code":0,"msg":"","data":${JSONObject.quote(layout)}}""")
                    }
                    path.endsWith("aiosPushMessage") -> {
                        commands.add(request)
                        val vaids = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonArray("vaids")
                        MockResponse().setBody("""{"code":0,"msg":"","data":"sent to ${vaids.size()}"}""")
                    }
                    path.endsWith("/iothub/api/device/send-cmd") -> {
                        commands.add(request)
                        MockResponse().setBody("""{"code":0,"msg":"","data":"sent"}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start()
    }
    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        servers.shutdown()
    }

    private fun start() {
        System.setProperty("cooui.server.url", servers.url("/").toString())
        BehindCheck.start()
        // The TV the user shared to last time.
        runBlocking { UserDevicesManager.setRecentDevice(listOf(UserDevicesBean(device_id = "tv-9", device_name = "客厅电视"))) }
    }

    @Test
    fun correctedHomeworkIsDeliveredToTheTv() {
        start()

        runBlocking { HomeworkCorrectionPush(QuestionAnswersParseBean(imgUrl = "https://img.example/h1.jpg", id = "h1"), "").run() }

        val command = JsonParser.parseString(commands.single().body.readUtf8()).asJsonObject
        assertEquals("tv-9", command.get("device_id").asString)
        assertEquals("layout_delivery", command.get("cmd").asString)
        assertTrue(command.getAsJsonObject("data").get("push_content").asString.startsWith("layout:客厅电视:"))
    }

    /** A message to the user's TVs (sendTVMsg) is sent to the voice server with the TVs it names, and reported sent. */
    @Test
    fun messageIsSentToTheTvs() {
        start()

        assertTrue(runBlocking { SendPush2.sendTVMsg("tv_img_view", "a.jpg", listOf("vaid-1", "vaid-2")) })

        val sent = JsonParser.parseString(commands.single().body.readUtf8()).asJsonObject
        assertEquals("tv_img_view", sent.get("data").asString)
        assertEquals("a.jpg", sent.get("info").asString)
        assertEquals(2, sent.getAsJsonArray("vaids").size())
    }
}

package com.selsarix.agent.butler.iot

import android.os.Looper
import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.concurrent.CopyOnWriteArrayList

/** Opening the door: the IoT server's login gives a token, and the door command goes out with it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IotProcessorTest {
    private val doors = CopyOnWriteArrayList<RecordedRequest>()

    /** The IoT server: a login gets a token made from its e-mail; a door command needs that token. */
    private val iot = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("api/auth/login") -> {
                    val email = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("email").asString
                    MockResponse().setBody("""{"token":"t-${email.hashCode()}","refreshToken":"r"}""")
                }
                request.path!!.contains("api/plugins/rpc/oneway/") -> {
                    doors.add(request)
                    MockResponse().setBody("\"done\"")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }
    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        iot.shutdown()
    }

    @Test
    fun doorCommandCarriesTheLoginToken() {
        System.setProperty("cooui.server.url", iot.url("/").toString())
        BehindCheck.start()

        IotProcessor.openDoor()

        val deadline = System.currentTimeMillis() + 10_000
        while (doors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val door = doors.first()
        assertEquals("Bearer t-${"butler@home.example".hashCode()}", door.getHeader("x-Authorization"))
        val params = JsonParser.parseString(door.body.readUtf8()).asJsonObject
        assertEquals("set_properties", params.get("method").asString)
        assertEquals(4, params.getAsJsonArray("params")[0].asJsonObject.get("did").asInt)
    }
}

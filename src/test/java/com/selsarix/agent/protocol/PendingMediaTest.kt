package com.selsarix.agent.protocol

import android.os.Looper
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** A recorded voice message is uploaded before it is asked: when the upload fails, its request ends with ERROR and nothing is asked. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PendingMediaTest {
    private val agent = AgentServerStandIn("test-secret").apply { start() }
    private val uploads = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(503)
        }
        start()
    }

    @After
    fun tearDown() {
        agent.shutdown()
        uploads.shutdown()
    }

    @Test
    fun failedUploadEndsTheMessageWithError() {
        System.setProperty("agent.upload.url", uploads.url("/agentApi/agent/media/upload").toString())
        System.setProperty("agent.ws.url", agent.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val heard = mutableListOf<Pair<ChatBean?, StatusBean?>>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first to it.second) })
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "m1.mp3").apply { writeBytes(ByteArray(3200)) }

        IChatControler.get().inputAudio(recording, "听听这段")

        val deadline = System.currentTimeMillis() + 10_000
        fun failed() = heard.mapNotNull { it.second }.firstOrNull { it.status == STAUTS.ERROR }
        while (failed() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = heard.mapNotNull { it.first }.first { it.type == TYPE.INPUT }
        assertEquals(listOf(recording.path), shown.pendingMediaPath)
        assertEquals(shown.uuid, failed()!!.uuid)
        assertTrue(uploads.requestCount >= 1)
        assertTrue(heard.none { it.first?.directive != null })
    }
}

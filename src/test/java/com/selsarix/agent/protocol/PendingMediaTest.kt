package com.selsarix.agent.protocol

import android.os.Looper
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** A recorded voice message is uploaded before it is asked: when the upload is refused (an empty recording), its request ends with ERROR and nothing is asked. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PendingMediaTest {
    private val agent = AgentServerStandIn.shared

    @Test
    fun failedUploadEndsTheMessageWithError() {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val heard = mutableListOf<Pair<ChatBean?, StatusBean?>>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first to it.second) })
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "m1.mp3").apply { writeBytes(ByteArray(0)) }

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
        assertTrue(agent.received.contains("/agentApi/agent/media/upload") && agent.uploads.isEmpty())
        assertTrue(heard.none { it.first?.directive != null })
    }
}

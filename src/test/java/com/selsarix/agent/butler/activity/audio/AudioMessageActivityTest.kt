package com.selsarix.agent.butler.activity.audio

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ralvifen.cooui.component.event.LiveDataBus
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.time.Duration

/**
 * A voice message to the recent device: the panel names that device, records from Robolectric's
 * audio device (1024-byte blocks) while the loopback agent recognizes the audio, and "send" hands
 * the recorded file and the recognized text to the chat (EVENT_AUDIO_SEND, which MainActivity sends on).
 */
@RunWith(RobolectricTestRunner::class)
class AudioMessageActivityTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        standIn.shutdown()
    }

    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            // The clock runs twice as fast as the wall: the panel's timer counts the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            Thread.sleep(20)
        }
    }

    @Test
    fun recordedMessageIsSentWithItsText() {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(32)
                return sizeInBytes
            }
        })
        runBlocking { UserDevicesManager.setRecentDevice(listOf(UserDevicesBean(device_id = "tv-5", device_name = "书房"))) }
        val sent = mutableListOf<Pair<*, *>>()
        LiveDataBus.get().with(AudioMessagePresenter.EVENT_AUDIO_SEND, Pair::class.java).observeForever { sent.add(it) }

        val activity = Robolectric.buildActivity(AudioMessageActivity::class.java).setup().get()
        val panel = all(activity.findViewById<ViewGroup>(android.R.id.content)!!).filterIsInstance<AudioMessageView>().single()
        idleFor(2_000) { panel.deviceName.text.isNotEmpty() }
        assertEquals("示例电视 书房", panel.deviceName.text.toString())

        panel.startAudioItem.performClick()
        // Send takes a recording of over a second of the panel's clock ("MM:SS.cc"); sent once the agent has heard some of it.
        idleFor(20_000) { panel.audioTime.text.toString() > "00:01.1" && standIn.audioReceived.get() > 0 }
        panel.sendAudioItem.performClick()
        idleFor(10_000) { sent.isNotEmpty() }

        val (file, text) = sent.single()
        assertTrue(file is File && file.length() >= 0 && file.exists())
        val bytes = Regex("收到(\\d+)字节").matchEntire(text as String)!!.groupValues[1].toInt()
        assertTrue("$bytes", bytes > 0 && bytes % 1024 == 0)
    }

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}

package com.selsarix.agent.butler.input

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord

/**
 * Voice input: holding the mic in the chat input records audio (Robolectric's audio device, fed
 * 1024-byte blocks), which AsrProcesser streams to the loopback agent; on release the recognized
 * text comes back and is handed on as a spoken question.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InputLayoutVoiceTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        standIn.shutdown()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun heldMicSendsAudioAndTheRecognizedTextIsAsked() {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(32) // 1024 bytes of 16 kHz 16-bit mono audio last 32 ms
                return sizeInBytes
            }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val input = InputLayout(activity)
        activity.setContentView(input)
        val asked = mutableListOf<Pair<String, Boolean>>()
        input.setLayoutCallback(object : ChatInputLayout.ChatInputLayoutCallback {
            override fun onTextInput(text: String, isVoice: Boolean, agentType: String?): Boolean = asked.add(text to isVoice)
        })
        shadowOf(Looper.getMainLooper()).idle()

        val mic = views(input).filterIsInstance<EditText>().first { it.isShown }
        val now = SystemClock.uptimeMillis()
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Held until the agent has heard some of the recording.
        idleFor(20_000) { standIn.audioReceived.get() > 0 }
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idleFor(10_000) { asked.isNotEmpty() }

        assertEquals(1, asked.size)
        val bytes = Regex("收到(\\d+)字节").matchEntire(asked[0].first)!!.groupValues[1].toInt()
        assertTrue("$bytes", bytes > 0 && bytes % 1024 == 0)
        assertTrue(asked[0].second)
    }

    /** The expanded text sheet: the back key hands the draft back unsent, the keyboard's Done sends it. */
    @Test
    fun expandedTextSheetGivesTheDraftBackOnBackAndSendsOnDone() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun open(text: String): Pair<TextMoreInputDialog, () -> Pair<String, Boolean>?> {
            var result: Pair<String, Boolean>? = null
            activity.lifecycleScope.launch { result = TextMoreInputDialog.show(activity, text, false) }
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentByTag(TextMoreInputDialog.TAG) as TextMoreInputDialog to { result }
        }
        val (sheet, closed) = open("草稿")
        sheet.dialog!!.cancel() // what the back key does
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("草稿" to false, closed())

        val (sheet2, sent) = open("你好")
        views(sheet2.binding.root).filterIsInstance<EditText>().single().onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("你好" to true, sent())
    }

    /** A short recording that ends before the main looper has sent the ASR request is still heard. */
    @Test
    fun aRecordingStoppedBeforeTheRequestIsAcceptedIsStillHeard() {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(32) // 1024 bytes of 16 kHz 16-bit mono audio last 32 ms
                return sizeInBytes
            }
        })
        val heard = mutableListOf<Triple<String, String, Boolean>>()
        val asr = IChatControler.get().asr
        asr.start({}) { heard.add(it) }
        // A short recording: it ends before the main looper has sent the ASR request.
        Thread.sleep(300)
        asr.stop()
        idleFor(10_000) { heard.any { it.third } }

        val bytes = Regex("收到(\\d+)字节").matchEntire(heard.first { it.third }.first)!!.groupValues[1].toInt()
        assertTrue("$bytes", bytes > 0 && bytes % 1024 == 0)
    }
}

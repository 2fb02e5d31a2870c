package com.selsarix.agent.butler.call

import android.os.Looper
import android.view.View
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The call screen reads its roles from the call server, which the setting butler.call.server
 * points at a stand-in on loopback: the role switch shows only when the server names roles, and
 * a role picked in the speaker dialog greets in the call; a spoken turn is heard out by the agent
 * stand-in and shows in the call with its reply.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CallActivityTest {
    private val agent = AgentServerStandIn("test-secret")
    private val callServer = CallServerStandIn()
    private val roles = "selsarix_agent_calling_role_config" // the config key of the call roles

    @Before
    fun setUp() {
        agent.start()
        // The microphone hears silence at its real pace (16 kHz, 16 bit mono), as a device's does.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 32L)
                return size
            }
        })
        BehindCheck.start()
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        callServer.start()
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        callServer.stop()
        agent.shutdown()
    }

    private fun openCall(): ActivityController<CallActivity> {
        val controller = Robolectric.buildActivity(CallActivity::class.java).setup()
        // Keeps the main looper running until the screen has read the call server's config (it logs the answer).
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowLog.getLogsForTag("mm").none { it.msg.startsWith("CallActivity initData() config: ") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return controller
    }

    private fun switchVisibility(): Int {
        val controller = openCall()
        val visibility = controller.get().binding.tvSwitch.visibility
        // Closing the call stops listening, so the next call can listen again.
        controller.pause().stop().destroy()
        return visibility
    }

    @Test
    fun rolesFromTheCallServerShowTheRoleSwitch() {
        callServer.configs[roles] = listOf(AgentRoleBean("小维", "default"), AgentRoleBean("阿福", "fu"))
        assertEquals(View.VISIBLE, switchVisibility())
    }

    @Test
    fun noRolesLeavesTheSwitchHidden() {
        assertEquals(View.GONE, switchVisibility())
    }

    @Test
    fun aRolePickedInTheSpeakerDialogGreetsInTheCall() {
        callServer.configs[roles] = listOf(AgentRoleBean("小维", "default"), AgentRoleBean("阿福", "fu", openRemark = "我是阿福"))
        val controller = openCall()
        val call = controller.get()
        call.binding.tvSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = call.supportFragmentManager.findFragmentByTag("SpeakerDialog") as SpeakerDialog
        dialog.binding.llSpeaker.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("阿福", call.binding.tvSwitch.text.toString())
        assertEquals("我是阿福", (call.binding.recyclerview.adapter as CallAdapter).datas.last().text)
        controller.pause().stop().destroy()
    }

    @Test
    fun theScreenRebuiltWhileTheSpeakerDialogShowsGoesOn() {
        callServer.configs[roles] = listOf(AgentRoleBean("小维", "default"), AgentRoleBean("阿福", "fu"))
        val controller = openCall()
        controller.get().binding.tvSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // As a rotation does: the screen is rebuilt from its saved state, and the rebuilt dialog closes.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("SpeakerDialog"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aSpokenTurnShowsInTheCallMessages() {
        // 32 reads of loud samples, then silence, at the microphone's pace.
        var reads = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 32L)
                if (reads++ < 32) for (i in 0 until size step 2) data[offset + i + 1] = if (i % 4 == 0) 0x20 else -0x20
                return size
            }
        })
        val controller = openCall()
        val datas = (controller.get().binding.recyclerview.adapter as CallAdapter).datas
        val deadline = System.currentTimeMillis() + 10_000
        while (datas.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("说了32帧" to true, "你问的是：说了32帧" to false), datas.map { it.text to it.isMine })
        controller.pause().stop().destroy()
    }

    @Test
    fun aCallOpenedRightAfterOneClosesReadsTheMicrophoneOnOneThread() {
        // Slow reads keep the closed call's capture thread reading while the next call starts.
        val readers = ConcurrentHashMap.newKeySet<Thread>()
        val reopened = AtomicBoolean()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                if (reopened.get()) readers.add(Thread.currentThread())
                Thread.sleep(500)
                return size
            }
        })
        openCall().pause().stop().destroy()
        val controller = Robolectric.buildActivity(CallActivity::class.java).setup()
        reopened.set(true)
        Thread.sleep(1500)
        assertEquals(1, readers.size)
        controller.pause().stop().destroy()
    }
}

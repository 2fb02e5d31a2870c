package com.selsarix.agent.protocol

import android.os.Looper
import androidx.core.util.Consumer
import kotlinx.coroutines.runBlocking
import com.selsarix.agent.butler.BehindCheck
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/**
 * The agent chat protocol against the loopback stand-in: a question goes out over the agent
 * socket, the streamed answer and its status reach the listeners (and the speech delegate), and
 * after the server drops the connection the next question reconnects; the chat screen's opening
 * (the welcome) arriving after a question leaves that question's answer coming. A finished answer
 * stays finished; the opening's recommendation comes from the agent. Keys and addresses are settings.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatControlerTest {
    private val heard = mutableListOf<Pair<ChatBean?, StatusBean?>>()
    private val listener = Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first to it.second) }

    companion object {
        /** The agent for the class, named by the settings. */
        private val standIn = AgentServerStandIn.shared

        @JvmStatic
        @AfterClass
        fun shutDown() = standIn.shutdown()
    }

    @Before
    fun setUp() {
        // The question reads the stored deep-thinking switch, which lives in the app's settings.
        BehindCheck.start()
        IChatControler.get().registerListener(listener)
    }

    @After
    fun tearDown() {
        IChatControler.get().unregisterListener(listener)
    }

    private fun heardWithin(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun answered(question: String) =
        heardWithin { heard.any { it.first?.directive?.payload?.contains("你问的是：$question") == true } }

    @Test
    fun questionIsAnsweredOverTheSocket() {
        IChatControler.get().input(InputBean("今天天气怎么样", uuid = "q-1"))
        assertTrue(answered("今天天气怎么样"))
        assertTrue(heard.any { it.second?.status == STAUTS.LOADING && it.second?.uuid == "q-1" })
        // The answer's frames arrive one by one: the end of the dialog may come after its first part.
        assertTrue(heardWithin { heard.any { it.first?.directive?.header?.name == "DialogEnd" } })
        // The reply's done message completes the answer (the loading animation stops).
        assertTrue(heard.any { it.second?.status == STAUTS.COMPELETE && it.second?.uuid == "q-1" })
    }

    @Test
    fun reconnectsAfterTheServerDropsTheConnection() {
        IChatControler.get().input(InputBean("第一个问题", uuid = "q-2"))
        assertTrue(answered("第一个问题"))
        val closed = { ShadowLog.getLogsForTag("mm").count { it.msg == "SocketTransfer notifyState() 2" } }
        val before = closed()
        val dropped = standIn.dropConnections()
        // Until the app has seen each dropped socket closed, the chat's among them (each socket logs the state it hands on).
        heardWithin { closed() >= before + dropped }
        IChatControler.get().input(InputBean("第二个问题", uuid = "q-3"))
        assertTrue(answered("第二个问题"))
    }

    @Test
    fun theStreamedAnswerIsSpokenThroughTheTtsDelegate() {
        val spoken = mutableListOf<Pair<ITtsProcesser.Status, String>>()
        IChatControler.get().setTtsDelegete(object : ITtsProcesser {
            override fun process(text: String, id: String, speaker: String, speed: String, onEnd: (taskId: String) -> Unit) {}
            override fun processStream(text: String, status: ITtsProcesser.Status, id: String, speaker: String, speed: String, onEnd: (taskId: String) -> Unit) {
                spoken.add(status to text)
            }
            override fun processBytes(bytes: ByteArray, status: ITtsProcesser.Status) {}
        })
        try {
            IChatControler.get().input(InputBean("讲个笑话", uuid = "q-4"))
            assertTrue(heardWithin { spoken.contains(ITtsProcesser.Status.SPEAKING to "讲个笑话") })
            assertEquals(ITtsProcesser.Status.START, spoken.first().first)
        } finally {
            IChatControler.get().setTtsDelegete(null)
        }
    }

    @Test
    fun anOpeningThatArrivesAfterAQuestionLeavesItsAnswer() {
        IChatControler.get().input(InputBean("先问的问题", uuid = "q-5"))
        // Step by step until the question is out, so its answer is still on the way.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (heard.none { it.second?.status == STAUTS.LOADING && it.second?.uuid == "q-5" } && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        runBlocking { IChatControler.get().opening(false) }
        assertTrue(heard.any { it.first?.type == TYPE.CUSTOM })
        assertTrue(answered("先问的问题"))
    }

    @Test
    fun aFinishedAnswerIsNotLaterReportedAborted() {
        IChatControler.get().input(InputBean("第一问", uuid = "q-6"))
        assertTrue(heardWithin { heard.any { it.first?.directive?.header?.name == "DialogEnd" } })
        IChatControler.get().input(InputBean("第二问", uuid = "q-7"))
        assertTrue(answered("第二问"))
        assertTrue(heard.any { it.second?.status == STAUTS.COMPELETE && it.second?.uuid == "q-6" })
        assertFalse(heard.any { it.second?.status == STAUTS.ABORT && it.second?.uuid == "q-6" })
    }

    @Test
    fun theOpeningAsksTheAgentForItsRecommendation() {
        runBlocking { IChatControler.get().opening(true) }
        // The agent read the device id with its private key and asks its recommendation as a question.
        assertTrue(answered("AiosHomePage推荐给${SocketTransfer.MAC}"))
    }
}

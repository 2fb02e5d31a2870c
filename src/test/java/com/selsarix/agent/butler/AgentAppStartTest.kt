package com.selsarix.agent.butler

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.push.CCosImpl
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.IntroduceBean
import com.selsarix.agent.protocol.SocketTransfer
import com.selsarix.agent.protocol.StatusBean
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** The app's start: the signature check refuses a foreign package; behind it MainActivity resumes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AgentAppStartTest {

    /** The app is there before a test touches its stored settings (the privacy flag), as on a device. */
    @Before
    fun attachApp() {
        BehindCheck.attach()
    }

    /** A question's answer stays in the chat history, which outlives a test; the next test's start is a first one again. */
    @After
    fun clearChatHistory() = runBlocking { ChatHistoryRepository(RuntimeEnvironment.getApplication()).clearHistory() }

    @Test
    fun signatureCheckRefusesAForeignSignature() {
        val app = BehindCheck.attach()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0a0b0c0d"))
        assertThrows(IllegalStateException::class.java) { app.onCreate() }
    }

    @Test
    fun businessSetupRunsBehindTheCheck() {
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CCosImpl.androidId, SocketTransfer.MAC)
        assertTrue(SocketTransfer.CLIENT_ENV in setOf("1", "pre_release", "release"))
    }

    @Test
    fun mainActivityResumesBehindTheCheck() {
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<View>(R.id.chat_input))
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    @Test
    fun mainScreenShowsTheChatAboveTheInputAndTheMenuOnlyFromItsButton() {
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.findViewById<View>(android.R.id.content)!!
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        fun left(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        val input = activity.findViewById<View>(R.id.chat_input)!!
        val chat = activity.findViewById<View>(R.id.fl_chat)!!
        val menuButton = activity.findViewById<View>(R.id.iv_left_menu)!!
        val menu = activity.findViewById<View>(R.id.left_menu)!!

        // The input runs across the bottom, its text field of real width.
        assertEquals(screen.width, input.width)
        assertEquals(top(screen) + screen.height, top(input) + input.height)
        assertTrue(input.find(EditText::class.java)!!.width > screen.width / 2)
        // The chat fills the room between the top row and the input.
        assertEquals(screen.width, chat.width)
        assertEquals(top(input), top(chat) + chat.height)
        assertTrue(top(menuButton) + menuButton.height <= top(chat))
        assertTrue(chat.height > screen.height / 2)

        // The menu stays closed until its button opens it over the whole screen, its panel at the left edge.
        assertFalse(menu.isShown)
        menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(menu.isShown)
        assertEquals(screen.width, menu.width)
        assertEquals(screen.height, menu.height)
        val panel = menu.findViewById<View>(R.id.cl_content)!!
        assertEquals(left(screen), left(panel))
        assertTrue(panel.width in 1 until screen.width)
    }

    @Test
    fun openingGuideTipAsksItsQuestionAndChangeShowsThreeOthers() {
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val heard = mutableListOf<ChatBean?>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tips = { listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3).map { activity.findViewById<TextView>(it)?.text?.toString().orEmpty() } }
        waitFor { tips().none { it.isEmpty() } }
        val guide = (heard.first { it?.customBean?.name == IChatControler.CUSTOM_INTRODUCE }!!.customBean!!.payload as IntroduceBean).tips

        // 换一换 shows three different tips of the guide, and a tip asks its question, whose answer comes back.
        activity.findViewById<View>(R.id.tv_change)!!.performClick()
        assertEquals(3, tips().distinct().size)
        assertTrue(guide.containsAll(tips()))
        val tip = tips()[1]
        activity.findViewById<View>(R.id.fl_2)!!.performClick()
        waitFor { heard.any { it?.directive?.payload?.contains("你问的是：$tip") == true } }
    }

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) }
        }

    @Test
    fun typedQuestionGoesToTheAgentServer() {
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val heard = mutableListOf<ChatBean?>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Asked at once: the chat screen's opening (the welcome row) may come before or after it.
        val input = activity.findViewById<View>(R.id.chat_input)!!.find(ChatInputLayout::class.java)!!
        input.find(EditText::class.java)!!.setText("明天会下雨吗")
        input.sendButton.performClick()

        val answered = { heard.any { it?.directive?.payload?.contains("你问的是：明天会下雨吗") == true } }
        // The welcome is the agent's guide, for the device id it read with its private key.
        val welcomed = { heard.any { it?.customBean?.reply == "你好，${CCosImpl.androidId}" } }
        waitFor { answered() && welcomed() }
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    companion object {
        /** The agent for the class, named by the settings. */
        private val agent = AgentServerStandIn.shared

        @JvmStatic
        @AfterClass
        fun shutDown() = agent.shutdown()
    }
}

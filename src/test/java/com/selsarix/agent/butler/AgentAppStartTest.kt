package com.selsarix.agent.butler

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.push.CCosImpl
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.SocketTransfer
import com.selsarix.agent.protocol.StatusBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The app's start: the signature check refuses a foreign package; behind it MainActivity resumes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AgentAppStartTest {

    /** The app is there before a test touches its stored settings (the privacy flag), as on a device. */
    @Before
    fun attachApp() {
        BehindCheck.attach()
    }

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
        val deadline = System.currentTimeMillis() + 10_000
        while (!(answered() && welcomed()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(answered())
        assertTrue(welcomed())
    }

    companion object {
        /** The agent for the class, named by the settings. */
        private val agent = AgentServerStandIn.shared

        @JvmStatic
        @AfterClass
        fun shutDown() = agent.shutdown()
    }
}

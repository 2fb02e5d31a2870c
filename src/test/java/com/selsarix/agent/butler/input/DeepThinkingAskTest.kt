package com.selsarix.agent.butler.input

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.chat.view.ThinkingReferenceLayout
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.DeepThinkingManager
import com.selsarix.agent.protocol.IChatControler
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Deep thinking: with the chat input's thinking switch on, the question asks for it and the answer row shows its thinking. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepThinkingAskTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() = standIn.shutdown()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun idleUntil(until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return until()
    }

    @Test
    fun withTheThinkingSwitchOnTheAnswerShowsItsThinking() {
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A user asks once the chat shows its welcome.
        idleUntil { views(activity.findViewById<View>(R.id.fl_chat)!!).any { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 } }
        val input = views(activity.findViewById<View>(R.id.chat_input)!!).filterIsInstance<ChatInputLayout>().first()
        input.deepThinkClick()
        assertTrue(idleUntil { DeepThinkingManager.isDeepThinking() })
        views(input).filterIsInstance<EditText>().first().setText("为什么会下雨")
        input.sendButton.performClick()

        assertTrue(idleUntil { views(activity.findViewById<View>(R.id.fl_chat)!!).any { it is ThinkingReferenceLayout && it.isShown } })
    }
}

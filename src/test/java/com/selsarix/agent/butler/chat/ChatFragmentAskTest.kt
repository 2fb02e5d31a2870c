package com.selsarix.agent.butler.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Ask and answer on the chat screen: a question sent through the agent protocol (as the main
 * screen's input does) shows as the user's row, and the answer the loopback agent streams back
 * shows as an answer row in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatFragmentAskTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() = standIn.shutdown()

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun questionAndStreamedAnswerAppearInTheChatList() {
        System.setProperty("agent.ws.url", standIn.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()

        IChatControler.get().input(InputBean("天空为什么是蓝色的", uuid = "ask-1"))

        val adapter = list(fragment.requireView())!!.adapter!!
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (ChatData.TYPE_AI !in types() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = types()
        // Leaving the screen unregisters the chat screen from the agent protocol.
        controller.pause().stop().destroy()
        assertTrue(shown.toString(), ChatData.TYPE_USER in shown)
        assertTrue(shown.toString(), ChatData.TYPE_AI in shown)
    }
}

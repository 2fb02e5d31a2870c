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
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.butler.R
import android.widget.TextView
import androidx.core.util.Consumer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Ask and answer on the chat screen: the screen opens its session with the welcome row (its
 * recommendations); tapping one asks it, it shows as the user's row, and the answer the loopback
 * agent streams back shows as an answer row in the chat list.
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
    fun aRecommendationOfTheWelcomeIsAskedAndAnswered() {
        System.setProperty("agent.ws.url", standIn.url)
        // The agent's HTTP server (the welcome's user guide) on loopback: it refuses, so the built-in guide shows.
        System.setProperty("agent.api.url", standIn.url.replaceFirst("ws", "http").removeSuffix("agent/ws"))
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val heard = mutableListOf<ChatBean?>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first) })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()

        val chat = list(fragment.requireView())!!
        val adapter = chat.adapter!!
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        fun idleUntil(until: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!until() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        fun welcome() = chat.findViewHolderForAdapterPosition(types().indexOf(ChatData.TYPE_INTRODUCE))?.itemView
        idleUntil { welcome() != null }
        val tip = welcome()!!.findViewById<TextView>(R.id.tv_1)!!.text.toString()
        welcome()!!.findViewById<View>(R.id.fl_1)!!.performClick()
        idleUntil { ChatData.TYPE_AI in types() && heard.any { it?.directive?.payload?.contains("你问的是：$tip") == true } }
        val shown = types()
        // Leaving the screen unregisters the chat screen from the agent protocol.
        controller.pause().stop().destroy()
        assertTrue(shown.toString(), ChatData.TYPE_USER in shown)
        assertTrue(shown.toString(), ChatData.TYPE_AI in shown)
        assertTrue(tip, heard.any { it?.directive?.payload?.contains("你问的是：$tip") == true })
    }
}

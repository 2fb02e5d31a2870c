package com.selsarix.agent.protocol

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The voice test screen: its "input" button asks the loopback agent "你好" and the answer comes back. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TestActivityTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() = standIn.shutdown()

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun inputButtonAsksTheAgent() {
        System.setProperty("agent.ws.url", standIn.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val heard = mutableListOf<ChatBean?>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first) })

        buttons(activity.window.decorView).first { it.text == "input" }.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        fun answered() = heard.any { it?.directive?.payload?.contains("你问的是：你好") == true }
        while (!answered() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(answered())
    }
}

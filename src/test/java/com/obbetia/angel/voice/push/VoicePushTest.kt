package com.obbetia.angel.voice.push

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import app.push2.PushClient
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.push.PushMsgIntentService
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.InetAddress
import java.net.ServerSocket

/** Voice pushes reach the chat screen's handler; a text to speak goes through the speech server to the player. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoicePushTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() = standIn.shutdown()

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    private fun idleUntil(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startChat() {
        System.setProperty("agent.ws.url", standIn.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
    }

    @Test
    fun cameraPushAsksForAPhotoInTheChat() = ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { channel ->
        // Pushes come once a user is logged in and push is set up (its channel on loopback).
        System.setProperty("push.server.address", "127.0.0.1:${channel.localPort}")
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        startChat()
        shadowOf(Looper.getMainLooper()).idle()
        AgentUseApi.login()
        idleUntil { runCatching { PushClient.context }.isSuccess }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val push = ActiveServicePushInfo(action = "aios_camera_image_acquisition", query = "看看我的药", pushId = "p-1")
        Robolectric.buildService(PushMsgIntentService::class.java, Intent()
            .putExtra("MSG_ID_KEY", "m1").putExtra("MSG_RESULT_KEY", JSON.toJSONString(push))).create().startCommand(0, 1)

        val adapter = list(fragment.requireView())!!.adapter!!
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        idleUntil { ChatData.TYPE_TAKE_PHOTO in types() }
        val shown = types().filter { it == ChatData.TYPE_AI || it == ChatData.TYPE_TAKE_PHOTO }
        // Leaving the screen unregisters the chat screen from the agent protocol.
        controller.pause().stop().destroy()
        runBlocking { ChatHistoryRepository(activity).clearHistory() } // the chat history outlives this test otherwise
        // The spoken request to take a photo, then the photo row.
        assertEquals(listOf(ChatData.TYPE_AI, ChatData.TYPE_TAKE_PHOTO), shown)
    }

    @Test
    fun aTextToSpeakIsPlayedToItsEnd() {
        startChat()
        val ended = mutableListOf<String>()
        IChatControler.get().tts.process("拍照发给我吧", id = "say-1") { ended += it }
        idleUntil { ended.isNotEmpty() }
        assertEquals(listOf("say-1"), ended)
    }
}

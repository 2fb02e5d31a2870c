package com.selsarix.agent.butler.activity.aivideo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.google.gson.Gson
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.videoresult.VideoResultActivity
import com.selsarix.agent.butler.activity.videoresult.VideoResultView
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The AI video screens: the topic list from the member server, the video chat with the agent, the recorded video's send. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    private val agent = AgentServerStandIn.shared
    private val files = MockWebServer()
    private val topics = mutableMapOf<String, List<ConfigBean>>()
    private val uploaded = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var coouiServer: String? = null
    /** Whether the screenplay service has work in hand (it then refuses new work). */
    private var busy = false

    @Before
    fun setUp() {
        files.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
                // The member server's configuration entries of the asked key.
                "/open-api/terminal/admin/ext-config" -> MockResponse().setBody(Gson().toJson(
                    mapOf("code" to 0, "data" to topics[request.requestUrl?.queryParameter("key")].orEmpty())))
                // The media upload names the stored file after the uploaded one.
                "/agentApi/agent/media/upload" -> {
                    val name = Regex("filename=\"([^\"]+)\"").find(request.body.readUtf8())?.groupValues?.get(1).orEmpty()
                    uploaded.add(name)
                    MockResponse().setBody(Gson().toJson(mapOf("code" to 0, "data" to listOf(
                        mapOf("url" to files.url("/media/$name").toString(), "duration" to "3")))))
                }
                // The screenplay service takes new work.
                "/aigcApi/shortplay/checkAvailability" -> MockResponse().setBody("""{"code":0,"data":${!busy}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        files.start()
        System.setProperty("member.server.url", files.url("/").toString())
        coouiServer = System.getProperty("cooui.server.url")
        System.setProperty("cooui.server.url", files.url("/").toString())
        System.setProperty("agent.upload.url", files.url("/agentApi/agent/media/upload").toString())
        // Media players get any loopback source ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
    }

    @After
    fun tearDown() {
        files.shutdown()
        coouiServer?.let { System.setProperty("cooui.server.url", it) } ?: System.clearProperty("cooui.server.url")
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    private fun topic(name: String) = ConfigBean(name = name, question = "${name}的主角是谁？", bg_url = files.url("/$name.png").toString(),
        chat_bg_url = files.url("/$name-chat.png").toString(), bg_music = files.url("/$name.wav").toString(), options = listOf("生成年度AI剧本", "换一个"))

    @Test
    fun chosenTopicOpensTheVideoChat() {
        topics["screenplay"] = listOf(topic("星际旅行"), topic("古堡探案"))
        val activity = Robolectric.buildActivity(VideoTopicActivity::class.java, Intent()).setup().get()
        val list = activity.binding.recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.scrollToPosition(1)
        list.layout(0, 0, 2000, 800)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.binding.tvStart.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, started.component?.className)
        assertEquals(topic("古堡探案"), started.getSerializableExtra("topic"))
    }

    @Test
    fun busyScreenplayServiceKeepsTheTopicScreen() {
        busy = true
        topics["screenplay"] = listOf(topic("星际旅行"))
        val activity = Robolectric.buildActivity(VideoTopicActivity::class.java, Intent()).setup().get()
        val list = activity.binding.recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.binding.tvStart.performClick()
        // The toast carries its text in its own view.
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor { toast() == "服务繁忙" }
        assertEquals("服务繁忙", toast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun videoChatTellsTheAgentItsTopic() {
        val heard = mutableListOf<String>()
        val chosen = topic("星际旅行")
        val activity = Robolectric.buildActivity(VideoChatActivity::class.java,
            Intent().apply { makeParams("topic" to chosen) }).setup().get()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { p -> p.first?.directive?.payload?.let { heard.add(it) } })
        // The intro animation runs four seconds before the topic goes to the agent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { heard.any { "你问的是：" in it && chosen.name in it } }
        assertTrue(heard.any { "你问的是：" in it && chosen.name in it })
        assertTrue(activity.binding.recyclerView.adapter!!.itemCount >= 2)
    }

    @Test
    fun recordedVideoIsUploadedAndSent() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "camera_1.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val heard = mutableListOf<String>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { p -> p.first?.directive?.payload?.let { heard.add(it) } })
        val activity = Robolectric.buildActivity(VideoResultActivity::class.java,
            Intent().putExtra("result", Uri.fromFile(video))).setup().get()
        waitFor { "camera_1.mp4" in uploaded }
        assertEquals(listOf("camera_1.mp4"), uploaded)
        shadowOf(Looper.getMainLooper()).idle()
        val send = (activity.binding.root.getChildAt(0) as VideoResultView).buttonSend
        send.performClick()
        waitFor { heard.any { "视频留言到我的设备" in it } }
        assertTrue(heard.any { "视频留言到我的设备" in it })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}

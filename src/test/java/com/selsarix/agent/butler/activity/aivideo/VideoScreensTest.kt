package com.selsarix.agent.butler.activity.aivideo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.dialog.SearchReferenceDialog
import com.selsarix.agent.butler.bean.MetaData
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.videoresult.VideoResultActivity
import com.selsarix.agent.butler.activity.videoresult.VideoResultView
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.StatusBean
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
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
import veldatia.sal.Sal
import veldatia.sal.platform.IDeviceInfo
import java.io.File
import java.time.Duration

/** The AI video screens: the topic list from the agent's configuration, the video chat with the agent, the recorded video's send. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    private val agent = AgentServerStandIn.shared
    /** The topics' pictures and music (none here: each is missing). */
    private val files = MockWebServer().apply { dispatcher = QueueDispatcher().apply { setFailFast(true) } }
    /** The cooui servers: the screenplay service's availability. */
    private val passport = PassportStandIn()

    @Before
    fun setUp() {
        files.start()
        // The topic list (member server) is the agent's.
        System.setProperty("member.server.url", agent.apiUrl)
        passport.start()
        // Media players get any loopback source ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
    }

    @After
    fun tearDown() {
        files.shutdown()
        agent.extConfig.clear()
        passport.stop()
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
        agent.extConfig["screenplay"] = listOf(topic("星际旅行"), topic("古堡探案"))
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
        passport.playsInHand.add((Sal.getModule(RuntimeEnvironment.getApplication(), Sal.DEVICE_INFO) as IDeviceInfo).deviceID)
        agent.extConfig["screenplay"] = listOf(topic("星际旅行"))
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
    fun closedVideoChatTakesNoMoreOfTheChat() {
        val controller = Robolectric.buildActivity(VideoChatActivity::class.java,
            Intent().apply { makeParams("topic" to topic("星际旅行")) }).setup()
        val list = controller.get().binding.recyclerView.adapter!!
        controller.pause().stop().destroy()
        val shown = list.itemCount
        // A question asked on another screen after this one closed.
        IChatControler.get().input(InputBean("你好", isSend = false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, list.itemCount)
    }

    @Test
    fun videoChatRebuiltWhileItsReferencesShowGoesOn() {
        val controller = Robolectric.buildActivity(VideoChatActivity::class.java,
            Intent().apply { makeParams("topic" to topic("星际旅行")) }).setup()
        val sources = listOf(com.selsarix.agent.butler.bean.OriginSourceInfo("[长城](https://ref.example/1)", "长城的历史"))
        SearchReferenceDialog.show(controller.get(), MetaInfo(null, null, MetaData(emptyList(), sources)))
        shadowOf(Looper.getMainLooper()).idle()
        // As a rotation does: the screen is rebuilt from its saved state, and the rebuilt sheet closes.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(SearchReferenceDialog.TAG))
    }

    @Test
    fun recordedVideoIsUploadedAndSent() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "camera_1.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val heard = mutableListOf<String>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { p -> p.first?.directive?.payload?.let { heard.add(it) } })
        val activity = Robolectric.buildActivity(VideoResultActivity::class.java,
            Intent().putExtra("result", Uri.fromFile(video))).setup().get()
        waitFor { agent.uploads.any { it.name == "camera_1.mp4" } }
        assertEquals(listOf("camera_1.mp4"), agent.uploads.map { it.name })
        shadowOf(Looper.getMainLooper()).idle()
        val send = (activity.binding.root.getChildAt(0) as VideoResultView).buttonSend
        send.performClick()
        waitFor { heard.any { "视频留言到我的设备" in it } }
        assertTrue(heard.any { "视频留言到我的设备" in it })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun resumedScreenSendsTheRecordedVideoOnce() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "camera_2.mp4").apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }
        val heard = mutableListOf<String>()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { p -> p.first?.directive?.payload?.let { heard.add(it) } })
        val controller = Robolectric.buildActivity(VideoResultActivity::class.java,
            Intent().putExtra("result", Uri.fromFile(video))).setup()
        waitFor { agent.uploads.any { it.name == "camera_2.mp4" } }
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the device dialog or from the background: the screen resumes with its video uploaded.
        controller.pause().resume()
        val end = System.currentTimeMillis() + 3_000
        while (agent.uploads.count { it.name == "camera_2.mp4" } < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(1, agent.uploads.count { it.name == "camera_2.mp4" })
        (controller.get().binding.root.getChildAt(0) as VideoResultView).buttonSend.performClick()
        waitFor { heard.any { "视频留言到我的设备" in it } }
        // The agent quotes the message's attachments: the video is there once.
        val attached = heard.first { "视频留言到我的设备" in it }.substringAfter("（附件：").substringBefore("）")
        assertEquals(1, attached.split("，").size)
    }
}

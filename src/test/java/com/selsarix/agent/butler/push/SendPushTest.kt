package com.selsarix.agent.butler.push

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Push out of the app: when the agent answers a question about a picture by asking the TV to show
 * it (an image_display directive), the chat screen sends the picture to the TV through the voice
 * server's push endpoint (SendPush), addressed to the signed-in account's TVs as "tv".
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SendPushTest {
    private val agent = AgentServerStandIn("test-secret").apply { start() }
    private val passport = PassportStandIn().start()

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
        agent.shutdown()
    }

    @Test
    fun pictureTheAgentShowsIsPushedToTheTv() {
        System.setProperty("agent.ws.url", agent.url)
        BehindCheck.start()
        passport.profiles["13500007777"] = mutableMapOf("name" to "小林", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500007777") })
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatFragment(), ChatFragment.TAG).commitNow()
        val picture = passport.server.url("/files/cat.jpg").toString()

        IChatControler.get().input("这是什么", "", listOf(Media(picture, "/sdcard/DCIM/cat.jpg")))

        val deadline = System.currentTimeMillis() + 10_000
        while (passport.voice.messages["o-13500007777"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The voice server keeps the message for the TVs of the account's open id.
        val body = passport.voice.messages["o-13500007777"]!!.first()
        assertEquals("phone_data", body["pushType"])
        assertEquals("tv", body["deviceType"])
        val msg = JsonParser.parseString(body["data"]).asJsonObject
        assertEquals("tv_img_view", msg.get("type").asString)
        assertTrue(msg.get("data").asString.contains(picture))
    }
}

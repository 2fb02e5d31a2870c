package com.selsarix.agent.butler.chat.audio

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.chat.viewholder.UserAudioViewHolder
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * A voice message in the chat: it shows as an audio row with its length in seconds; its play
 * button plays it, and the row stops playing when the message ends.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserAudioPLayerTest {
    private val agent = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() {
        ShadowMediaPlayer.resetStaticState()
        agent.shutdown()
    }

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun voiceMessagePlaysToItsEnd() {
        System.setProperty("agent.ws.url", agent.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = agent.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        // The device's player knows the recording: 3.5 s long.
        val url = "http://127.0.0.1:9/voice/m1.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
            ShadowMediaPlayer.MediaInfo(3500, 0))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()

        val chat = list(fragment.requireView())!!
        // A user asks once the chat shows its welcome or history.
        val shown = System.currentTimeMillis() + 10_000
        while (chat.adapter!!.itemCount == 0 && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        IChatControler.get().input("", "", listOf(Media(url, "/sdcard/voice/m1.mp3", MediaType.AUDIO)))

        fun row() = (0 until chat.adapter!!.itemCount).firstNotNullOfOrNull { chat.findViewHolderForAdapterPosition(it) as? UserAudioViewHolder }
        val deadline = System.currentTimeMillis() + 10_000
        while (row() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            chat.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        val holder = row()!!
        val audio = holder.currentData as UserAudioData
        assertEquals(3, (audio.data as UserAudioBean).duration)

        UserAudioViewHolder.createPlayIcon(holder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = UserAudioPLayer.getUserAudioPlayer()!!
        assertTrue(player.isPlaying(audio))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(player.isPlaying(audio))
    }
}

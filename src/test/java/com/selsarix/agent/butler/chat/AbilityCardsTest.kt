package com.selsarix.agent.butler.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionActivity
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailActivity
import com.selsarix.agent.butler.activity.musicollection.MusicCollectionActivity
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionSubItem
import com.selsarix.agent.butler.chat.viewholder.MoviePlayListViewHolder
import com.selsarix.agent.butler.chat.viewholder.TextToImageViewHolder
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.selsarix.agent.butler.bean.WidgetBean
import org.junit.Assert.assertFalse

/**
 * Result cards of the AI abilities: painting, film, music and news answers show their cards in the chat list with the
 * question's data, and a tap opens their screen (the photo view, the film or music collection, a film's details).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AbilityCardsTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    /** The cooui servers on loopback: the voice server's task query answers the painting tasks the agent's card started. */
    private val passport = PassportStandIn().start()
    private lateinit var activity: FragmentActivity
    private lateinit var list: RecyclerView

    @After
    fun tearDown() {
        standIn.shutdown()
        passport.stop()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun <T> waitFor(get: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun ask(question: String, type: Int, shows: String): RecyclerView.ViewHolder? {
        IChatControler.get().input(InputBean(question, uuid = "card-${question.hashCode()}"))
        return waitFor {
            (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == type }
                .mapNotNull { list.findViewHolderForAdapterPosition(it) }
                .firstOrNull { card -> views(card.itemView).any { it is TextView && it.text.contains(shows) } }
        }
    }

    private fun openChat() {
        BehindCheck.attach() // a user of the chat has agreed to the privacy terms, which the app stores through its context
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()
        list = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()
        // A user asks once the screen shows its history or its welcome.
        waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
    }

    /** Presses the collection's "more" link and returns the screen it starts, with the class it resolves to. */
    private fun pressMore(card: RecyclerView.ViewHolder): Pair<Intent, String> {
        views(card.itemView).first { it is TextView && it.isShown && it.text.startsWith("查看本合集内容") }.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }!!
        return started to activity.packageManager.resolveActivity(started, 0)!!.activityInfo.name
    }

    @Test
    fun paintingCardShowsTheFinishedPicturesAndATapOpensThePhotoView() {
        openChat()
        val card = ask("画一只熊猫", ChatData.TYPE_TEXT_TO_IMAGE, "") as TextToImageViewHolder
        // The painting presenter polls the task query; the card then holds the pictures.
        val done = waitFor { card.curData?.data?.result?.takeIf { r -> r.all { it.taskStatus == "2" } } }!!
        assertEquals(2, done.size)
        assertTrue(done.all { it.img!!.url!!.startsWith(passport.server.url("/aigc/").toString()) })

        val images = views(card.itemView).filterIsInstance<RecyclerView>().first()
        waitFor { images.findViewHolderForAdapterPosition(1) }!!.itemView.performClick()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("PhotoViewDialog") } is PhotoViewDialog)
    }

    @Test
    fun filmCardListsTheFilmsAndOpensTheCollectionAndTheFilm() {
        openChat()
        val card = ask("成龙的电影", ChatData.TYPE_MOVIE_PLAY_LIST, "成龙 第3部")
        assertTrue(card is MoviePlayListViewHolder)

        val (intent, screen) = pressMore(card!!)
        assertEquals("成龙-1,成龙-2,成龙-3", intent.getStringExtra("videoIdList"))
        assertEquals(MovieCollectionActivity::class.java.name, screen)
        // A film's own card opens its detail screen.
        views(card.itemView).first { it is VideoCollectionSubItem && it.isShown }.performClick()
        val detail = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertEquals("成龙-1", detail.getStringExtra("videoId"))
        assertEquals(MovieDetailActivity::class.java.name, activity.packageManager.resolveActivity(detail, 0)!!.activityInfo.name)
    }

    @Test
    fun musicAndNewsCardsListTheirItemsAndMusicOpensTheMusicCollection() {
        openChat()
        val music = ask("周杰伦的音乐", ChatData.TYPE_MOVIE_PLAY_LIST, "周杰伦 第3首")!!
        val (intent, screen) = pressMore(music)
        assertEquals("周杰伦歌单", intent.getCharSequenceExtra("title").toString())
        assertEquals("${Math.floorMod("周杰伦".hashCode(), 1000)}", intent.getStringExtra("id"))
        assertEquals(MusicCollectionActivity::class.java.name, screen)

        assertTrue(ask("体育新闻", ChatData.TYPE_MOVIE_PLAY_LIST, "体育 第3条") is MoviePlayListViewHolder)
    }

    @Test
    fun aFilmWhoseScoreIsNoNumberShowsWithoutTheScore() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = VideoCollectionSubItem(activity)
        activity.setContentView(item)
        // The film card's widget as the agent sends it, with a portrait poster and a score of "暂无" (none yet).
        item.setItemData(WidgetBean(title = "成龙 第1部", score = "暂无",
            poster = listOf(WidgetBean.PosterBean(url = "http://127.0.0.1:9/posters/1.png", imageStyle = "v"))), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(views(item).any { it is TextView && it.text.toString() == "成龙 第1部" })
        assertFalse(views(item).any { it is TextView && it.isShown && it.text.startsWith("豆瓣") })
    }
}

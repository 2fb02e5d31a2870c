package com.selsarix.agent.butler.activity.moviecollection

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.view.View
import android.widget.TextView
import com.selsarix.agent.butler.bean.WidgetBean

/**
 * A movie collection as the chat opens it (ids and a title): the details come from the movie API's
 * stand-in, which describes each id it is asked for (title, score, poster, ...).
 */
@RunWith(RobolectricTestRunner::class)
class MovieCollectionActivityTest {
    private val server get() = com.selsarix.agent.butler.activity.ScreenServerStandIn.movies
    private val passport = com.selsarix.agent.butler.user.PassportStandIn()

    @Before
    fun setUp() {
        server.url("/") // the movie API's stand-in starts before the screen's client reads movie.api.url
        passport.start() // the cooui servers too, as in a try: the movie API keeps its own base
        com.selsarix.agent.butler.BehindCheck.start()
        passport.profiles["13500001111"] = mutableMapOf("name" to "小周", "gender" to "", "birthday" to "")
        check(kotlinx.coroutines.runBlocking { com.selsarix.agent.butler.user.providor.AgentUseApi.refreshUserInfo("tk-13500001111") })
    }


    private fun all(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun collectionListsEachMovie() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieCollectionActivity::class.java)
            .putExtra(MovieCollectionActivity.EXTRA_VIDEO_LIST, "m1,m2,m3")
            .putExtra(MovieCollectionActivity.EXTRA_COLLECTION_TITLE, "周末片单")
        val controller = Robolectric.buildActivity(MovieCollectionActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("周末片单", activity.binding.tvTitle.text.toString())
        val rv = activity.binding.flContainer.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val deadline = System.currentTimeMillis() + 10_000
        while ((rv.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(3, rv.adapter?.itemCount)
        // The server's next call of the movie API (the posters it serves are fetched in between).
        fun nextCall() = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.mapNotNull { it.path }.firstOrNull { it.startsWith("/v2/") }
        assertEquals("/v2/getMediaDetails?vId=m1,m2,m3", nextCall()?.replace("%2C", ","))
        // Each row shows its movie's title and score, as the movie API describes it.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val texts = all(rv.getChildAt(0)).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "movie m1" in texts)
        assertTrue(texts.toString(), "豆瓣" + com.selsarix.agent.butler.activity.ScreenServerStandIn.film("m1")["score"].asString in texts)

        // A movie of the collection opens its detail screen, which asks for that movie alone.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        rv.getChildAt(0).performClick()
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("m1", opened.getStringExtra(MovieDetailActivity.EXTRA_VIDEO_LIST))
        // The detail card's focus points crawl without end (each step starts the next), so frames come only as the clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, opened).setup().get()
        val detailRv = detail.binding.flContainer.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val end = System.currentTimeMillis() + 10_000
        while ((detailRv.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(1, detailRv.adapter?.itemCount)
        assertEquals("/v2/getMediaDetails?vId=m1", nextCall())

        // Each cast member's name stands below the avatar, the role below the name.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val card = detailRv.getChildAt(0)
        val (avatar, name, role) = all(card).filterIsInstance<MovieDetailItem.ActorItemView>().first().let { a -> (0..2).map { a.getChildAt(it) } }
        assertEquals("actor 1 of m1", (name as android.widget.TextView).text.toString())
        assertTrue(name.top >= avatar.bottom && role.top >= name.bottom)
        // 投屏观看 sends the film's play action to the account's TV, through the voice server.
        all(card).first { it is android.widget.TextView && it.isShown && it.text.toString().trim() == "投屏观看" }.performClick()
        val sent = System.currentTimeMillis() + 10_000
        while (passport.voice.messages["o-13500001111"] == null && System.currentTimeMillis() < sent) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        val msg = com.google.gson.JsonParser.parseString(passport.voice.messages["o-13500001111"]!!.single()["data"]).asJsonObject
        assertEquals("tv_play_control", msg["type"].asString)
        assertEquals(com.selsarix.agent.butler.activity.ScreenServerStandIn.film("m1")["action"].asString, msg["data"].asString)
    }

    @Test
    fun detailCardOfAFilmWithoutANumericScoreShowsNoScore() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // One detail card, as the detail list reuses it: first a rated film, then one the API rates "暂无评分".
        val card = MovieDetailItem(activity)
        val poster = listOf(WidgetBean.PosterBean(url = server.url("/posters/m1-v.png").toString(), imageStyle = "v"))
        card.bindData(WidgetBean(title = "movie m1", score = "8.5", poster = poster), 0)
        card.bindData(WidgetBean(title = "movie m2", score = "暂无评分", poster = poster), 1)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val shown = all(card.itemView).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), "movie m2" in shown)
        assertTrue(shown.toString(), "8.5" !in shown)
    }

    @Test
    fun collectionRowOfAFilmWithoutPosterShowsItsOwnTitle() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // One row, as the collection list reuses it: first a film with a poster, then one without.
        val row = MovieCollectItemView(activity)
        val poster = listOf(WidgetBean.PosterBean(url = server.url("/posters/m1-v.png").toString(), imageStyle = "v"))
        row.bindData(WidgetBean(title = "movie m1", subTitle = "sub m1", poster = poster), 0)
        row.bindData(WidgetBean(title = "movie m2", subTitle = "sub m2"), 1)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val texts = all(row.itemView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "movie m2" in texts && "sub m2" in texts && "movie m1" !in texts)
    }

    @Test
    fun collectionRowOfAFilmWithoutANumericScoreShowsNoScore() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val row = MovieCollectItemView(activity)
        val poster = listOf(WidgetBean.PosterBean(url = server.url("/posters/m2-v.png").toString(), imageStyle = "v"))
        row.bindData(WidgetBean(title = "movie m2", score = "暂无评分", poster = poster), 0)
        val shown = all(row.itemView).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), "movie m2" in shown && shown.none { it.startsWith("豆瓣") })
    }
}

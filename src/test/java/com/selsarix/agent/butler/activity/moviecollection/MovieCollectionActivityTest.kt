package com.selsarix.agent.butler.activity.moviecollection

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A movie collection as the chat opens it (ids and a title): the details come from the movie API's
 * stand-in, which describes each id it is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCollectionActivityTest {
    private val server get() = com.selsarix.agent.butler.activity.ScreenServerStandIn.movies

    @Before
    fun setUp() {
        server.url("/") // the movie API's stand-in starts before the screen's client reads movie.api.url
        com.selsarix.agent.butler.user.PassportStandIn().start() // the cooui servers too, as in a try: the movie API keeps its own base
        com.selsarix.agent.butler.BehindCheck.start()
    }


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
        assertEquals("/v2/getMediaDetails?vId=m1,m2,m3", server.takeRequest(5, TimeUnit.SECONDS)?.path?.replace("%2C", ","))

        // A movie of the collection opens its detail screen, which asks for that movie alone.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        rv.getChildAt(0).performClick()
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("m1", opened.getStringExtra(MovieDetailActivity.EXTRA_VIDEO_LIST))
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, opened).setup().get()
        val detailRv = detail.binding.flContainer.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val end = System.currentTimeMillis() + 10_000
        while ((detailRv.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(1, detailRv.adapter?.itemCount)
        assertEquals("/v2/getMediaDetails?vId=m1", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }
}

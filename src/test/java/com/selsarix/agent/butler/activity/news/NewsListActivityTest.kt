package com.selsarix.agent.butler.activity.news

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.ScreenServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsarix.agent.butler.activity.news.item.SummaryNewsItemView
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The news list of one channel, as NewsListActivity.start opens it: the feed comes from the home
 * page server's stand-in, which lists as many articles as the channel id asks for ("ch-3" gives three).
 */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {
    @Test
    fun channelFeedIsListed() {
        BehindCheck.start()
        val passport = ScreenServerStandIn.serve("COO_HOMEPAGE_TEST_SERVER", "AIGC_NEWS_SERVER")
        val activity = openChannel("ch-3", 3)
        assertEquals("共 3 篇", activity.binding.tvDesc.text.toString())
        assertEquals("科技", activity.binding.tvTitle.text.toString().trim())
        assertEquals(1, passport.received.count { it.first == "/rec/v2/getNewsList" })

        // An article of the list opens as its own screen, with its code and its text.
        views<SummaryNewsItemView>(activity.window.decorView).first().performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("ch-3-0", opened.getStringExtra("id"))
        val article = Robolectric.buildActivity(NewsActivity::class.java, opened).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (views<TextView>(article.window.decorView).none { it.text.toString() == "article ch-3-0" } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(views<TextView>(article.window.decorView).any { it.text.toString() == "about ch-3-0" })
    }

    @Test
    fun scrollingTheListReachesItsScrollListener() {
        BehindCheck.start()
        ScreenServerStandIn.serve("COO_HOMEPAGE_TEST_SERVER", "AIGC_NEWS_SERVER")
        val activity = openChannel("ch-20", 20)
        var scrolled = 0
        activity.binding.recyclerview.setOnNewScrollListener { _, dy -> scrolled += dy }
        activity.binding.recyclerview.recyclerView.scrollBy(0, 50)
        assertEquals(50, scrolled)
    }

    /** Opens the channel's list and waits until it names its [count] articles. */
    private fun openChannel(id: String, count: Int): NewsListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsListActivity::class.java)
            .putExtra("title", "科技").putExtra("id", id)
        val activity = Robolectric.buildActivity(NewsListActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.binding.tvDesc.text.toString() != "共 $count 篇" && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return activity
    }

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified V : View> views(root: View): List<V> = all(root).filterIsInstance<V>()
}

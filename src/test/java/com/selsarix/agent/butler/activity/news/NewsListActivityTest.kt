package com.selsarix.agent.butler.activity.news

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.ScreenServerStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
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
 * The news list of one channel, as NewsListActivity.start opens it: the feed comes from a loopback
 * stand-in that lists as many articles as the channel id asks for ("ch-3" gives three).
 */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {
    private var asked = 0
    private val server = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            if (url.encodedPath == "/recommend/discovery/news/detail") {
                val id = url.queryParameter("id")
                val detail = JSONObject().put("id", id).put("title", "article $id").put("author", "台").put("content", "about $id")
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", detail.toString()).toString())
            }
            if (url.encodedPath != "/rec/v2/getNewsList") return MockResponse().setResponseCode(404)
            asked++
            val ids = JSONObject(request.body.readUtf8()).getString("objIds")
            val list = JSONArray()
            repeat(ids.substringAfter("ch-").toIntOrNull() ?: 0) { list.put(JSONObject().put("code", "$ids-$it").put("title", "news $it")) }
            return MockResponse().setBody(JSONObject().put("code", 0).put("data", list.toString()).toString())
        }
    }

    @Test
    fun channelFeedIsListed() {
        BehindCheck.start()
        ScreenServerStandIn.serve(server, "COO_HOMEPAGE_TEST_SERVER", "AIGC_NEWS_SERVER")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsListActivity::class.java)
            .putExtra("title", "科技").putExtra("id", "ch-3")
        val activity = Robolectric.buildActivity(NewsListActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.binding.tvDesc.text.toString() != "共 3 篇" && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals("共 3 篇", activity.binding.tvDesc.text.toString())
        assertEquals(1, asked)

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

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified V : View> views(root: View): List<V> = all(root).filterIsInstance<V>()
}

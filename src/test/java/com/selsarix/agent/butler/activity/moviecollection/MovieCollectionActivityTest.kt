package com.selsarix.agent.butler.activity.moviecollection

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A movie collection as the chat opens it (ids and a title): the details come from a loopback
 * stand-in that describes each id it is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCollectionActivityTest {
    private val server get() = com.selsarix.agent.butler.activity.ScreenServerStandIn.movies
    private val paths = java.util.concurrent.LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                val ids = request.requestUrl?.queryParameter("vId")?.split(",")?.filter { it.isNotEmpty() }
                    ?: return MockResponse().setResponseCode(400)
                val details = JSONArray()
                ids.forEach { details.put(JSONObject().put("selsarixId", it).put("title", "movie $it")) }
                val data = JSONObject().put("mediaDetails", details).put("total", ids.size)
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", data).toString())
            }
        }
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
        assertEquals("/v2/getMediaDetails?vId=m1,m2,m3", paths.poll(5, TimeUnit.SECONDS)?.replace("%2C", ","))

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
        assertEquals("/v2/getMediaDetails?vId=m1", paths.poll(5, TimeUnit.SECONDS))
    }
}

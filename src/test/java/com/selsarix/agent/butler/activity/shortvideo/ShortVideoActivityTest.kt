package com.selsarix.agent.butler.activity.shortvideo

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The short video screen: each category tab pages the videos its ids name, described by the movie
 * API (loopback; each id gets a clip at /clips/<id>), and the first video of the shown tab plays.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoActivityTest {
    private val server get() = com.selsarix.agent.butler.activity.ScreenServerStandIn.movies
    private val clipsFetched = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.startsWith("/clips/")) {
                    clipsFetched.add(path.removePrefix("/clips/"))
                    return MockResponse().setResponseCode(404)
                }
                val ids = request.requestUrl?.queryParameter("vId")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                    ?: return MockResponse().setResponseCode(400)
                val details = JSONArray(ids.map {
                    JSONObject().put("selsarixId", it).put("title", "video $it")
                        .put("assignVideos", JSONArray().put(JSONObject().put("url", server.url("/clips/$it").toString()).put("url_type", "web").put("title", "clip $it")))
                })
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", JSONObject().put("mediaDetails", details).put("total", ids.size)).toString())
            }
        }
        BehindCheck.start()
    }


    private fun all(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun firstTabListsItsVideosAndPlaysTheFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity::class.java)
            .putExtra(ShortVideoActivity.EXTRA_VIDEO_LIST, "")
        val activity = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup().get()
        val surfaces = mutableSetOf<android.view.SurfaceView>()
        val end = System.currentTimeMillis() + 10_000
        fun page() = activity.supportFragmentManager.findFragmentByTag("f0") as ShortVideoPageFragment?
        fun list() = page()?.view?.let { v -> (v as android.view.ViewGroup).getChildAt(1) as RecyclerView }
        while ((clipsFetched.isEmpty() || (list()?.adapter?.itemCount ?: 0) == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // The window hands each new player surface view its surface, as a device's compositor does.
            all(activity.window.decorView).filterIsInstance<android.view.SurfaceView>().filter { surfaces.add(it) }.forEach { view ->
                val holder = shadowOf(view).fakeSurfaceHolder
                holder.callbacks.forEach { it.surfaceCreated(holder) }
            }
        }
        // The "推荐" tab names four videos; the first one's clip is fetched by the player.
        assertEquals(4, list()?.adapter?.itemCount)
        assertEquals("_otx_r9jo0a80000", clipsFetched.first())
    }
}

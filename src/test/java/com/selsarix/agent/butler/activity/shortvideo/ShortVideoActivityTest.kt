package com.selsarix.agent.butler.activity.shortvideo

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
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
 * API's stand-in (each id gets a clip at its /clips/<id>), and the first video of the shown tab plays.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoActivityTest {
    private val server get() = com.selsarix.agent.butler.activity.ScreenServerStandIn.movies
    private val clipsFetched = mutableListOf<String>()

    @Before
    fun setUp() {
        server.url("/") // the movie API's stand-in starts before the screen's client reads movie.api.url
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
            generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }
                .mapNotNull { it.requestUrl!!.encodedPath.takeIf { p -> p.startsWith("/clips/") }?.removePrefix("/clips/") }.forEach { clipsFetched.add(it) }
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

    @Test
    fun screenRebuiltWhileATabShowsListsItsVideosAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity::class.java)
            .putExtra(ShortVideoActivity.EXTRA_VIDEO_LIST, "")
        val controller = Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup()
        fun list() = (controller.get().supportFragmentManager.findFragmentByTag("f0") as ShortVideoPageFragment?)
            ?.view?.let { v -> (v as android.view.ViewGroup).getChildAt(1) as RecyclerView }
        fun waitForVideos() {
            val end = System.currentTimeMillis() + 10_000
            while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            }
        }
        waitForVideos()
        // As a rotation does: the screen is rebuilt from its saved state, with the pages it kept.
        controller.recreate()
        waitForVideos()
        assertEquals(4, list()?.adapter?.itemCount)
    }
}

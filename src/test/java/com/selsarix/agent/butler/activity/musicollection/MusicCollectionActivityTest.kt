package com.selsarix.agent.butler.activity.musicollection

import android.content.Intent
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.ScreenServerStandIn
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A music collection as a chat card opens it (collection id, title, the songs asked for): the
 * content stand-in's collection holds as many songs as its id, five a page, and describes each asked id.
 */
@RunWith(RobolectricTestRunner::class)
class MusicCollectionActivityTest {
    @Test
    fun askedSongsLeadTheCollectionPages() {
        BehindCheck.start()
        ScreenServerStandIn.serve("COO_HOMEPAGE_TEST_SERVER", "MUSIC_CATEGORY_SERVER")
        // The app on its test servers (as with the test-server marker file): the pages come from COO_HOMEPAGE_TEST_SERVER.
        val testServer = HomeServerEntry.isTestServer
        HomeServerEntry.isTestServer = true
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), MusicCollectionActivity::class.java)
                .putExtra("id", "7").putExtra("parentId", "3").putExtra("title", "晚安曲").putExtra("musicIdList", "q1")
            val activity = Robolectric.buildActivity(MusicCollectionActivity::class.java, intent).setup().get()
            // The first page (5 songs) with the asked song on top, then page 2 (2 songs) at once.
            val deadline = System.currentTimeMillis() + 10_000
            while (activity.binding.tvDesc.text.toString() != "共 8 首" && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            assertEquals("共 8 首", activity.binding.tvDesc.text.toString())
            assertEquals("晚安曲", activity.binding.tvTitle.text.toString().trim())
            // The asked song's row names its singer (and the app that plays it).
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            fun all(v: android.view.View): List<android.view.View> =
                listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
            val texts = all(activity.binding.recyclerview.recyclerView.getChildAt(0)).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
            assertEquals(texts.toString(), listOf("song q1", "singer of q1 |  QQ音乐"), texts.filter { it.isNotEmpty() })
            // The collection's own songs after it are named from its id.
            assertEquals("song 7-0", all(activity.binding.recyclerview.recyclerView.getChildAt(1)).filterIsInstance<android.widget.TextView>().first().text.toString())
        } finally {
            HomeServerEntry.isTestServer = testServer
        }
    }

    @Test
    fun appendedPageIsInsertedAfterTheShownSongs() {
        val adapter = MusicCollectionAdapter()
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart to itemCount) }
        })
        adapter.setData(listOf(ShortMusicBean("s1"), ShortMusicBean("s2")))
        adapter.addData(listOf(ShortMusicBean("s3"), ShortMusicBean("s4")))
        assertEquals(listOf(2 to 2), inserted)
    }
}

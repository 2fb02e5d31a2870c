package com.ralvifen.cooui.shortvideo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.homepage.pageplugin.IPagePlugin
import com.ralvifen.cooui.homepage.pageplugin.IPagePluginCallback
import com.ralvifen.cooui.navigate.bean.TabItemBean
import com.ralvifen.cooui.player.data.feed.FeedPlayItem
import com.ralvifen.cooui.player.presenter.FeedCallback
import com.ralvifen.cooui.shortvideo.view.ShortVideoLayout
import com.elraro.coouiplayer.presenter.IVideoCallback
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The short video tab of the home page: the plugin loads its tab's feed page by page from the home
 * page server's stand-in (a param "clips-N" has N clips a page, none without a number) and hands the
 * clips to the page's video player (here a recording player, the host's part).
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoPluginTest {
    private val passport = PassportStandIn()

    /** The host's player, recording what the plugin asks of it. */
    private class Player(private val layout: ViewGroup) : IShortVideoPlayInterface {
        val pages = mutableListOf<Pair<Int, List<FeedPlayItem>>>()
        val calls = mutableListOf<String>()
        var feed: FeedCallback? = null
        override fun setFeedCallback(callback: FeedCallback?) { feed = callback }
        override fun setVideoCallback(callback: IVideoCallback?) {}
        override fun getVideoLayout(): ViewGroup = layout
        override fun addPlayItemData(page: Int, data: List<FeedPlayItem>) { pages.add(page to data) }
        override fun insertPlayItemData(data: List<FeedPlayItem>) {}
        override fun startPlay(index: Int) { calls.add("play $index") }
        override fun stopPlay(fromOnDestroy: Boolean) { calls.add("stop") }
        override fun setShortVideoPlaying(value: Boolean) { calls.add("playing $value") }
        override fun removeVideoView() { calls.add("remove") }
        override fun setVideoViewParams(x: Int, y: Int, w: Int, h: Int) {}
        override fun setVideoViewParams(view: View) {}
        override fun setPlayerFullScreen(isFullScreen: Boolean, needHideUi: Boolean) {}
    }

    @Before
    fun setUp() {
        passport.start()
        BehindCheck.start()
        // The host's TV SDK context, which the plugin reads the device's demo mode through.
        com.obbetia.framework.skysdk.ipc.AppContextHolder.setContext(org.robolectric.RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = passport.stop()

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun plugin(params: String, player: Player, errors: MutableList<String>): ShortVideoPlugin {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabItemBean().apply { tabId = 31; tabTitle = "短视频"; this.params = params }
        return ShortVideoPlugin(activity, tab, player).apply {
            setContext(activity, null)
            setPluginCallback(object : IPagePluginCallback {
                override fun onPluginStartRefresh(plugin: IPagePlugin) {}
                override fun onPluginUICreated(plugin: IPagePlugin, pullRightToRefresh: Boolean) { errors.add("created") }
                override fun onPluginError() { errors.add("error") }
            })
            initData()
        }
    }

    @Test
    fun feedPagesReachThePlayer() {
        val player = Player(FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()))
        val events = mutableListOf<String>()
        val plugin = plugin("clips-3", player, events)
        assertTrue(plugin.getView() is ShortVideoLayout)
        idleUntil { player.pages.isNotEmpty() }
        assertEquals(0, player.pages[0].first)
        assertEquals(listOf("31-1-0", "31-1-1", "31-1-2"), player.pages[0].second.map { it.shortId })
        assertEquals(passport.server.url("/clips/31-1-0.mp4").toString(), player.pages[0].second[0].playSources!![0].url)
        assertTrue("play 0" in player.calls)
        assertEquals(listOf("created"), events)

        // Near the end of the feed the player asks for more: the next page is appended.
        player.feed!!.onLoadMore()
        idleUntil { player.pages.size == 2 }
        assertEquals(1, player.pages[1].first)
        assertEquals("31-2-0", player.pages[1].second[0].shortId)
    }

    @Test
    fun failedFirstPageHidesThePlayer() {
        val player = Player(FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()))
        val events = mutableListOf<String>()
        plugin("broken", player, events)
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("error"), events)
        assertTrue(player.pages.isEmpty())
        assertTrue(player.calls.containsAll(listOf("playing false", "remove")))
    }

    @Test
    fun firstPageArrivingWhilePausedPlaysOnResume() {
        val player = Player(FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()))
        val events = mutableListOf<String>()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = TabItemBean().apply { tabId = 31; tabTitle = "短视频"; params = "clips-3" }
        ShortVideoPlugin(screen.get(), tab, player).apply {
            setContext(screen.get(), null)
            setPluginCallback(object : IPagePluginCallback {
                override fun onPluginStartRefresh(plugin: IPagePlugin) {}
                override fun onPluginUICreated(plugin: IPagePlugin, pullRightToRefresh: Boolean) { events.add("created") }
                override fun onPluginError() { events.add("error") }
            })
            initData()
        }
        // The user leaves the page before its first clips arrive, and comes back.
        screen.pause()
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("created"), events)
        screen.resume()
        assertEquals(listOf("31-1-0", "31-1-1", "31-1-2"), player.pages.single().second.map { it.shortId })
        assertTrue("play 0" in player.calls)
    }
}

package com.selsarix.agent.butler

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.selsarix.agent.butler.module.FileAggCallback
import com.selsarix.agent.butler.module.PathModule
import com.selsarix.agent.butler.page.FamilyAlbumPage
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.views.ButtonView
import com.tencent.kuikly.core.views.InputParams
import com.tencent.kuikly.core.views.InputView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Pages through the render hooks: the render activities open the page registered under their page
 * name, and the page's modules reach the host's (the family album's photos come from the family file
 * server through KRPathModule; the router page opens the typed page through the router adapter).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RenderPagesTest {
    private val passport = PassportStandIn()

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    private fun renderView(activity: Activity) =
        activity.findViewById<ViewGroup>(R.id.hr_container)!!.getChildAt(0) as KuiklyRenderView

    private fun views(view: DeclarativeBaseView<*, *>): List<DeclarativeBaseView<*, *>> =
        listOf(view) + ((view as? ViewContainer<*, *>)?.children?.flatMap { views(it) } ?: emptyList())

    @Test
    fun familyAlbumPageShowsTheFamilysPhotos() {
        passport.start()
        BehindCheck.start()
        passport.profiles["13500009999"] = mutableMapOf("name" to "小吴", "gender" to "", "birthday" to "")
        passport.userFiles.files["13500009999"] = mutableListOf(UserFilesStandIn.UserFile("p1", "image", "202612"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500009999") })
        // The family page's album entry opens the album from its screen.
        val familyScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        JalderelRenderActivity.start(familyScreen, "family_album")
        val activity = Robolectric.buildActivity(JalderelRenderActivity::class.java, shadowOf(familyScreen).nextStartedActivity).setup().get()

        val page = renderView(activity).pager as FamilyAlbumPage
        val deadline = System.currentTimeMillis() + 10_000
        while (page.albums.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A month title row, then the month's photos.
        assertEquals(listOf(2, 3), page.albums.map { it.type })
        assertEquals("202612", (page.albums[1].datas as app.model2.BucketVo2).key)
        assertTrue(passport.received.any { it.first == "/typhoon-api/v1/userFile/fileAgg" && it.second["openId"] == "o-13500009999" })
    }

    /** The album's reply without data (null) ends the page's wait with no albums instead of leaving it waiting. */
    @Test
    fun albumReplyWithoutDataEndsTheWaitWithNothing() {
        BehindCheck.start()
        var got: Result<Any?>? = null
        FileAggCallback(Continuation<Any?>(EmptyCoroutineContext) { got = it }, PathModule()).invoke(null)
        assertTrue(got!!.isSuccess)
        assertEquals(null, got!!.getOrNull())
    }

    @Test
    fun routerPageOpensTheTypedPage() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(JalderelRenderActivity::class.java, Intent()).setup().get()
        val page = renderView(activity).pager as RouterPage
        val tree = views(page)

        tree.filterIsInstance<InputView>().first().getViewEvent().fire("textDidChange", InputParams("family_album"))
        tree.filterIsInstance<ButtonView>().first().getViewEvent().fire("click", null)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(JalderelRenderActivity::class.java.name, opened.component?.className)
        assertEquals("family_album", opened.getStringExtra("pageName"))
    }

    @Test
    fun mainRenderActivityOpensTheMainPage() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(MainRenderActivity::class.java).setup().get()

        val page = renderView(activity).pager as ButlerPage
        assertTrue(views(page).size > 1)
    }
}

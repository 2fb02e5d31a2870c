package com.selsarix.agent.butler

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.selsarix.agent.butler.page.FamilyAlbumPage
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.views.ButtonView
import com.tencent.kuikly.core.views.InputParams
import com.tencent.kuikly.core.views.InputView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/**
 * Pages through the render hooks: the render activities open the page registered under their page
 * name, and the page's modules reach the host's (the family album's photos come from the family file
 * server through KRPathModule; the router page opens the typed page through the router adapter).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RenderPagesTest {
    /** The family file server: the album months of the asking family, one photo each. */
    private val family = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path.orEmpty().endsWith("userFile/fileAgg")) return MockResponse().setResponseCode(404)
                val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                val photo = "p-" + body.get("openId")?.asString.orEmpty() + "-" + body.getAsJsonArray("typeList")?.get(0)?.asString
                val data = """{"months":[{"key":"202612","count":1,"hasMore":0,"itemList":[{"id":"$photo","type":"image"}]}],"locations":[]}"""
                return MockResponse().setBody("""{"code":0,"msg":"","data":${org.json.JSONObject.quote(data)}}""")
            }
        }
        start()
    }
    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        family.shutdown()
    }

    private fun renderView(activity: Activity) =
        activity.findViewById<ViewGroup>(R.id.hr_container)!!.getChildAt(0) as KuiklyRenderView

    private fun views(view: DeclarativeBaseView<*, *>): List<DeclarativeBaseView<*, *>> =
        listOf(view) + ((view as? ViewContainer<*, *>)?.children?.flatMap { views(it) } ?: emptyList())

    @Test
    fun familyAlbumPageShowsTheFamilysPhotos() {
        System.setProperty("cooui.server.url", family.url("/").toString())
        BehindCheck.start()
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
        assertTrue(family.requestCount >= 1)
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

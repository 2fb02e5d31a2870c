package app.leftmenu

import android.view.ViewGroup
import app.event.params.TouchParams
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.ButlerPage
import com.selsarix.agent.butler.MainRenderActivity
import com.selsarix.agent.butler.R
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.TransformValue
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The butler page's left menu: its menu button slides the drawer in, a drag or the mask closes it. */
@RunWith(RobolectricTestRunner::class)
class LeftMenuViewTest {
    private fun views(view: DeclarativeBaseView<*, *>): List<DeclarativeBaseView<*, *>> =
        listOf(view) + ((view as? ViewContainer<*, *>)?.children?.flatMap { views(it) } ?: emptyList())

    private fun offsetX(view: DeclarativeBaseView<*, *>) = (view.getViewAttr().props["transform"] as TransformValue).offsetX
    private fun opacity(view: DeclarativeBaseView<*, *>) = view.getViewAttr().props["opacity"] as Float

    @Test
    fun menuButtonOpensTheDrawerAndADragClosesIt() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(MainRenderActivity::class.java).setup().get()
        val render = activity.findViewById<ViewGroup>(R.id.hr_container)!!.getChildAt(0) as KuiklyRenderView
        val page = render.pager as ButlerPage
        val menu = views(page).filterIsInstance<LeftMenuView>().single()
        val (mask, drawer) = menu.children.filterIsInstance<DivView>()
        assertEquals(-312f, offsetX(drawer))

        val button = views(page).filterIsInstance<ImageView>()
            .single { it.getViewAttr().props["src"].toString().endsWith("ic_menu_left.png") }
        assertTrue(button.getViewEvent().fire("click", null))
        assertEquals(0f, offsetX(drawer))
        assertEquals(0.2f, opacity(mask))

        // A drag of less than a third of the drawer snaps it back open...
        drawer.getViewEvent().fire("touchDown", TouchParams(0f, 0f, 300f, 10f))
        drawer.getViewEvent().fire("touchMove", TouchParams(0f, 0f, 240f, 10f))
        assertEquals(-60f, offsetX(drawer))
        drawer.getViewEvent().fire("touchUp", TouchParams(0f, 0f, 240f, 10f))
        assertEquals(0f, offsetX(drawer))
        // ...a longer one closes it, and the mask clears.
        drawer.getViewEvent().fire("touchDown", TouchParams(0f, 0f, 300f, 10f))
        drawer.getViewEvent().fire("touchMove", TouchParams(0f, 0f, 100f, 10f))
        drawer.getViewEvent().fire("touchUp", TouchParams(0f, 0f, 100f, 10f))
        assertEquals(-312f, offsetX(drawer))
        assertEquals(0f, opacity(mask))
    }
}

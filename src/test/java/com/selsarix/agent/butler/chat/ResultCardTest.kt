package com.selsarix.agent.butler.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.viewholder.ForecastViewHolder
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.selsarix.agent.butler.chat.view.TongueDiagnosisCardLayout
import org.junit.Assert.assertEquals

/** Result cards: a weather question answered with the weather ability's forecast shows its forecast card in the chat list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ResultCardTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }

    @After
    fun tearDown() = standIn.shutdown()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun weatherAnswerRendersTheForecastCard() {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ChatFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()

        val list = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()
        // A user asks once the screen shows its welcome.
        val opened = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < opened) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        IChatControler.get().input(InputBean("杭州天气", uuid = "card-1"))

        fun card() = (0 until list.adapter!!.itemCount)
            .firstOrNull { list.adapter!!.getItemViewType(it) == ChatData.TYPE_FORECAST }
            ?.let { list.findViewHolderForAdapterPosition(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (card() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val card = card()
        controller.pause().stop().destroy()
        assertTrue(card is ForecastViewHolder)
        assertTrue(views(card!!.itemView).any { it is TextView && it.text.startsWith("杭州") })
    }

    @Test
    fun aTongueCardChipTakesFocusBeforeTheReportArrives() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = TongueDiagnosisCardLayout(activity) // as TongueDiagnosisViewHolder builds it, before setDiagnosisData
        activity.setContentView(card)
        shadowOf(Looper.getMainLooper()).idle()
        val chips = views(card).filterIsInstance<TongueDiagnosisCardLayout.TextItemView>()
        assertEquals(5, chips.size)
        // The user moves onto the second chip (a tap on a chip gives it focus too: it is focusable in touch mode).
        assertTrue(chips[1].requestFocus())
    }
}

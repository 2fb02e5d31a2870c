package com.selsarix.agent.butler.chat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.dialog.ComplaintDialog
import com.selsarix.agent.butler.dialog.DeleteChatDialog
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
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
import org.robolectric.shadows.ShadowToast

/**
 * The item menu on an answer in the chat list: a long press opens it (its shadow drawn in the next
 * frame); copy puts the answer on the clipboard, complain sends the category picked in the
 * complaint sheet, share opens the share sheet, delete asks in the delete sheet and, once
 * confirmed, takes the answer out of the list.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatItemMenuTest {
    private val standIn = AgentServerStandIn("test-secret").apply { start() }
    private val passport = PassportStandIn().start()

    @After
    fun tearDown() {
        standIn.shutdown()
        passport.stop()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun idleUntil(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun answerMenuCopiesComplainsAndDeletes() {
        System.setProperty("agent.ws.url", standIn.url)
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url, appKey = "key", appSecret = "test-secret", clientId = "tv-1")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()
        val list = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()
        val adapter = list.adapter!!
        // A user asks once the screen shows its welcome.
        idleUntil { adapter.itemCount > 0 }
        IChatControler.get().input(InputBean("月亮有多远", uuid = "menu-1"))

        fun answerAt() = (0 until adapter.itemCount).lastOrNull { adapter.getItemViewType(it) == ChatData.TYPE_AI }
        // Rows that come after the answer can push it off the screen.
        assertTrue(idleUntil { answerAt()?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it) } != null })

        fun menuItem(label: String): View {
            val holder = list.findViewHolderForAdapterPosition(answerAt()!!)!!
            views(holder.itemView).first { it.isLongClickable }.performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            return views(popup.contentView).first { it is TextView && it.text.toString() == label }
        }

        menuItem("复制").performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().contains("月亮有多远"))

        // A complaint goes to the user device server with the category of the chip picked.
        menuItem("投诉").performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("ComplaintDialog") is ComplaintDialog })
        val complaint = activity.supportFragmentManager.findFragmentByTag("ComplaintDialog") as ComplaintDialog
        views(complaint.binding.root).first { it is TextView && it.text.toString() == "答非所问" }.performClick()
        complaint.binding.etInput.setText("回答的不是月亮")
        views(complaint.binding.root).first { it is TextView && it.text.toString() == "提交" }.performClick()
        assertTrue(idleUntil { passport.received.any { it.first == "/udm_api/tipoff/submit" && it.second["cat"] == "答非所问" } })
        assertTrue(idleUntil { !complaint.isAdded })

        menuItem("分享").performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(ShareDialog.TAG) is ShareDialog })
        (activity.supportFragmentManager.findFragmentByTag(ShareDialog.TAG) as ShareDialog).dismiss()

        menuItem("删除").performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(DeleteChatDialog.TAG) != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag(DeleteChatDialog.TAG) as DeleteChatDialog
        views(sheet.binding.root).first { it is TextView && it.text.toString() == "确认删除" }.performClick()
        assertTrue(idleUntil { answerAt() == null })
        controller.pause().stop().destroy()
        assertEquals(null, answerAt())
    }

    @Test
    fun aComplaintTheServerFailsToTakeStaysOpenToBeSentAgain() {
        BehindCheck.start()
        passport.stop() // the user device server now answers 503
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ComplaintDialog.show(activity, ChatData<Any>("d-1"))
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("ComplaintDialog") != null })
        val complaint = activity.supportFragmentManager.findFragmentByTag("ComplaintDialog") as ComplaintDialog
        views(complaint.binding.root).first { it is TextView && it.text.toString() == "答非所问" }.performClick()
        complaint.binding.etInput.setText("回答的不是月亮")
        complaint.binding.tvConfirm.performClick()
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "提交失败，请重试" })
        assertTrue(complaint.isAdded)
    }
}

package com.selsarix.agent.butler.chat

import android.graphics.Color
import android.widget.FrameLayout
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.chat.viewholder.AIViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page of older history put above the chat gets a time row where more than five minutes pass. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {
    private fun said(minute: Long) = UserItemData("d$minute").apply { timestamp = minute * 60_000 }

    @Test
    fun historyGetsTimeRowsOnlyAtLongGaps() {
        val adapter = ChatAdapter<ChatData<*>>(BehindCheck.attach())

        val added = adapter.addDataToBottom(listOf(said(20), said(10), said(8)))

        assertEquals(4, added)
        assertEquals(listOf(ChatData.TYPE_USER, ChatData.TYPE_TIME, ChatData.TYPE_USER, ChatData.TYPE_USER),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun answerTextReadsOnTheChatWindow() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        adapter.addDataToBottom(listOf(AnswerItemData("a")))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_AI }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_AI).also { adapter.onBindViewHolder(it, row) }

        // The contrast ratio of the text against MainActivity's window colour (at least 4.5 to read).
        val text = (holder as AIViewHolder).tvAI.currentTextColor
        assertTrue((Color.luminance(Color.parseColor("#EDF1F7")) + 0.05f) / (Color.luminance(text) + 0.05f) >= 4.5f)
    }
}

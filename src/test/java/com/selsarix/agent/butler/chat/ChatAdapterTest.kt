package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import org.junit.Assert.assertEquals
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
}

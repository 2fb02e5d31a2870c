package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat history pages as the chat screen loads them on scroll: the newest page first, each page in
 * the order it was said, and only the signed-in user's rows.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryRepositoryTest {
    private val repository = ChatHistoryRepository(BehindCheck.attach())
    private val agent = "agent-${System.nanoTime()}"

    private fun question(n: Int) = UserItemData("q$n-$agent").apply { text = "问题$n" }

    @Test
    fun olderPagesLoadAfterTheNewestPage() = runBlocking {
        for (n in 1..30) repository.insert(agent, "user-1", question(n))

        val first = repository.getHistoryByPage(agent, "user-1", page = 1, pageSize = 25)
        val second = repository.getHistoryByPage(agent, "user-1", page = 2, pageSize = 25)

        assertEquals((6..30).map { "问题$it" }, first.map { it.text })
        assertEquals((1..5).map { "问题$it" }, second.map { it.text })
        assertEquals(0, repository.getHistoryByPage(agent, "user-1", page = 3, pageSize = 25).size)
    }

    @Test
    fun anotherUsersHistoryStaysOut() = runBlocking {
        repository.insert(agent, "user-1", question(1))
        repository.insert(agent, "user-2", question(2))

        assertEquals(listOf("问题1"), repository.getHistoryByPage(agent, "user-1", 1, 25).map { it.text })
    }
}

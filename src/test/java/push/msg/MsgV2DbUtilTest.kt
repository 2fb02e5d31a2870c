package push.msg

import app.push.startup.CacheMessage
import app.push2.PushClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The push start's trimming of the message store: half of one state's messages go, the oldest first. */
@RunWith(RobolectricTestRunner::class)
class MsgV2DbUtilTest {

    @Test
    fun clearingHalfOfTheShownKeepsTheWaitingMessages() {
        PushClient.appContext = RuntimeEnvironment.getApplication()
        val dao = MsgV2DbUtil.getDao()
        dao.insert(CacheMessage(null, "waiting", "{}", "p1", 0, 1L, "t0", "a1", "open", "{}"))
        for (time in 2L..5L) {
            dao.insert(CacheMessage(null, "shown$time", "{}", "p1", 1, time, "t$time", "a1", "open", "{}"))
        }

        MsgV2DbUtil.clearHalf(1)

        assertEquals(listOf("waiting"), MsgV2DbUtil.queryMessage(0).map { it.msgId })
        assertEquals(listOf("shown4", "shown5"), MsgV2DbUtil.queryMessage(1).map { it.msgId }.sorted())
    }
}

package com.selsarix.agent.butler.activity.userdata

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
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
 * The created works, as UserDataActivity.start opens them: each kind of work is a list the user
 * data server (the passport stand-in's loopback server) pages by cursor, two works a page.
 */
@RunWith(RobolectricTestRunner::class)
class UserDataActivityTest {
    private val passport = PassportStandIn()

    // The kind and cursor of each page the app asked for.
    private val asked get() = passport.received.filter { it.first == "/typhoon-api/v1/userData/aigcPageListEnc" }
        .map { JsonParser.parseString(it.second["typeList"]).asJsonArray[0].asString + "@" + it.second["searchAfter"] }

    @Before
    fun setUp() {
        passport.start()
        passport.userFiles.pageSize = 2
        BehindCheck.start()
        passport.profiles["13500008888"] = mutableMapOf("name" to "小周", "gender" to "", "birthday" to "")
        // Four pictures, then two stories and two short plays.
        passport.userFiles.works["13500008888"] = ((1..4).map { "painting_creation" } + listOf("telling_story", "telling_story", "ai_short_play", "ai_short_play"))
            .mapIndexed { i, kind -> UserFilesStandIn.Work(kind, "$kind $i") }.toMutableList()
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500008888") })
    }

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    private fun open(): UserDataActivity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserDataActivity.start(launcher, true)
        return Robolectric.buildActivity(UserDataActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    private fun list(activity: UserDataActivity, kind: String): RecyclerView {
        val create = activity.supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        val fragment = create.childFragmentManager.fragments.filterIsInstance<CreateListFragment>().single { it.type == kind }
        return fragment.requireView().findViewById<RecyclerView>(com.selsarix.agent.butler.R.id.recyclerView)!!
    }

    /** A finger drawn up the list, slowly (no fling). */
    private fun swipeUp(list: RecyclerView) {
        val t = android.os.SystemClock.uptimeMillis()
        val x = list.width / 2f
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, list.height - 1f, 0))
        for (i in 1..10) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, x, list.height - 1f - i * 10, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, list.height - 101f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createdWorksArePagedToTheEnd() {
        val activity = open()
        val pictures = list(activity, "painting_creation")
        idleUntil { (pictures.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, pictures.adapter!!.itemCount)
        // A list with works shows no empty state.
        val page = pictures.parent as View
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.iv_empty, R.id.tv_empty, R.id.tv_empty_desc).map { page.findViewById<View>(it)!!.visibility })
        assertTrue(asked.containsAll(listOf("painting_creation@", "telling_story@", "ai_short_play@")))

        // Scrolled to the end of the first page, the list asks for the next one; the last page
        // ends with the footer and no more are asked for.
        swipeUp(pictures)
        idleUntil { pictures.adapter!!.itemCount >= 5 }
        assertEquals(5, pictures.adapter!!.itemCount)
        assertEquals(listOf("painting_creation@", "painting_creation@2"), asked.filter { it.startsWith("painting") })
    }
}

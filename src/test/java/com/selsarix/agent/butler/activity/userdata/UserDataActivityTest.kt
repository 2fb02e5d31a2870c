package com.selsarix.agent.butler.activity.userdata

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.user.PassportStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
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
 * data server (loopback) pages by cursor. The stand-in gives every kind [pages] pages of two works
 * named after the kind and the cursor, the next cursor being the page number.
 */
@RunWith(RobolectricTestRunner::class)
class UserDataActivityTest {
    private val passport = PassportStandIn()
    private var pages = 2
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        passport.start()
        passport.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/typhoon-api/v1/userData/aigcPageListEnc") return MockResponse().setResponseCode(404)
                val body = JSONObject(request.body.readUtf8())
                val kind = body.getJSONArray("typeList").getString(0)
                val page = body.getString("searchAfter").toIntOrNull() ?: 0
                asked.add("$kind@$page")
                val works = JSONArray()
                repeat(2) {
                    val task = JSONObject().put("asyncTaskId", "$kind-$page-$it")
                        .put("result", JSONArray().put(JSONObject().put("title", "$kind $page $it").put("taskId", "t-$page-$it")))
                    works.put(JSONObject().put("content", task.toString()))
                }
                val data = JSONObject().put("resultList", works).put("hasMore", if (page + 1 < pages) 1 else 0)
                    .put("nextSearchAfter", "${page + 1}")
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", data).toString())
            }
        }
        BehindCheck.start()
    }

    @After
    fun tearDown() = passport.stop()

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
        assertTrue(asked.containsAll(listOf("painting_creation@0", "telling_story@0", "ai_short_play@0")))

        // Scrolled to the end of the first page, the list asks for the next one; the last page
        // ends with the footer and no more are asked for.
        swipeUp(pictures)
        idleUntil { pictures.adapter!!.itemCount >= 5 }
        assertEquals(5, pictures.adapter!!.itemCount)
        assertEquals(listOf("painting_creation@0", "painting_creation@1"), asked.filter { it.startsWith("painting") })
    }
}

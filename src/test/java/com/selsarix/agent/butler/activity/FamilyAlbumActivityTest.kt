package com.selsarix.agent.butler.activity

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The family album of a signed-in member: the family server (the passport stand-in's loopback
 * server) groups the photos of the asked family by month.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyAlbumActivityTest {
    private lateinit var passport: PassportStandIn
    private val photoMonths = mapOf("7" to listOf("2025-03", "2025-03", "2025-05"))

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        val accounts = passport.server.dispatcher
        passport.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/typhoon-api/v1/userFile/fileAgg") return accounts.dispatch(request)
                val family = JSONObject(request.body.readUtf8()).optString("familyId")
                val months = JSONArray()
                photoMonths[family].orEmpty().groupingBy { it }.eachCount().forEach { (m, n) -> months.put(JSONObject().put("key", m).put("count", n)) }
                val data = JSONObject().put("months", months).put("locations", JSONArray()).toString()
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", data).toString())
            }
        }
        BehindCheck.start()
        passport.profiles["13500006666"] = mutableMapOf("name" to "小林", "gender" to "", "birthday" to "")
        passport.families[7] = PassportStandIn.Family(7, "林家", mutableListOf("13500006666"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500006666", forceFetchList = true) })
    }

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    @Test
    fun photosOfTheFamilyAreListedByMonth() {
        val activity = Robolectric.buildActivity(FamilyAlbumActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ((activity.binding.recyclerview.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        // The month header row, then one row a month.
        assertEquals(3, activity.binding.recyclerview.adapter?.itemCount)
    }
}

package com.selsarix.agent.butler.activity.message

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.ScreenServerStandIn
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A family message goes to one of the signed-in member's devices: the device server (loopback)
 * lists the devices bound to the asked open id, and the screen names the first one it offers.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyMessageActivityTest {
    private val passport = PassportStandIn().start()
    private val bound = mapOf("o-13500007777" to listOf("tv" to "客厅电视", "box" to "书房盒子", "mobile" to "妈妈的手机"))

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    @Test
    fun theMessageGoesToABoundDevice() {
        BehindCheck.start()
        passport.profiles["13500007777"] = mutableMapOf("name" to "小周", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500007777") })
        ScreenServerStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (url.encodedPath != "/udm_api/device/list") return passport.dispatch(request)
                val devices = JSONArray()
                bound[url.queryParameter("open_id")].orEmpty().forEachIndexed { i, (type, name) ->
                    devices.put(JSONObject().put("device_id", "d$i").put("device_type", type).put("device_name", name)
                        .put("push_info", JSONObject().put("push_id", "p$i")))
                }
                return MockResponse().setBody(JSONObject().put("code", 0).put("data", JSONObject().put("device_list", devices)).toString())
            }
        }, "USER_DEVICE_PATH")
        val activity = Robolectric.buildActivity(FamilyMessageActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (activity.targetDevice.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        // With no recent device, the first the server offers: phones are no targets, the box sorts before the TV.
        assertEquals(listOf("书房盒子"), activity.targetDevice?.map { it.device_name })
        assertEquals("书房盒子", activity.binding.tvDeviceName.text.toString())
    }
}

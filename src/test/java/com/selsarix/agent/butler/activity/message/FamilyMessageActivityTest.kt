package com.selsarix.agent.butler.activity.message

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A family message goes to one of the signed-in member's devices: the device server (the passport
 * stand-in's device list) lists the devices bound to the asked open id, and the screen names the first one it offers.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyMessageActivityTest {
    private val passport = PassportStandIn().start()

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
        passport.devices["13500007777"] = listOf("tv" to "客厅电视", "box" to "书房盒子", "mobile" to "妈妈的手机")
            .mapIndexed { i, (type, name) -> PassportStandIn.Device("d$i", type, name, "") }.toMutableList()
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

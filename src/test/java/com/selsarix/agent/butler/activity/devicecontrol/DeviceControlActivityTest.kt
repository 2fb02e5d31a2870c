package com.selsarix.agent.butler.activity.devicecontrol

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlItem
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Device control of a signed-in account, as DeviceControlActivity.start opens it: the account's
 * TV (the passport stand-in's device list) is the chosen device; the IoT hub on the same loopback
 * server runs a command for a device the account has and refuses any other; the home page server
 * answers the voice navigation with one block of entries named after the request's scene.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlActivityTest {
    private val passport = PassportStandIn()
    private val commands get() = passport.iotHub.commands["tv-9"].orEmpty()

    @Before
    fun setUp() {
        passport.start()
        BehindCheck.start()
        passport.profiles["13500008888"] = mutableMapOf("name" to "小周", "gender" to "", "birthday" to "")
        passport.families[9] = PassportStandIn.Family(9, "周家", mutableListOf("13500008888"))
        passport.devices["13500008888"] = mutableListOf(PassportStandIn.Device("tv-9", "TV", "客厅电视", "E8"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500008888") })
        runBlocking { UserDevicesManager.getUserDevices(AgentUseApi.getOpenId(), withCache = false) }
    }

    private var screen: org.robolectric.android.controller.ActivityController<DeviceControlActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        AgentUseApi.logout()
        passport.stop()
    }

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    private fun item(activity: DeviceControlActivity, title: String) =
        all(activity.layout).filterIsInstance<DeviceControlItem.ItemView>().first { it.itemData?.title == title }

    private fun open(): DeviceControlActivity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceControlActivity.start(launcher, "tk-13500008888", true)
        screen = Robolectric.buildActivity(DeviceControlActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val activity = screen!!.get()
        idleUntil { activity.layout.itemAdapter.itemCount >= 1 && activity.targetDevice != null }
        return activity
    }

    @Test
    fun commandRunsOnTheChosenTv() {
        val activity = open()
        assertEquals("tv-9", activity.targetDevice?.device_id)
        item(activity, "返回主页").performClick()
        idleUntil { activity.layout.aiTextView.text.toString() == "已在电视上执行" }
        assertEquals("已在电视上执行", activity.layout.aiTextView.text.toString())
        // The hub hands the command to the chosen TV.
        val (cmd, data) = commands.single()
        assertEquals("dispatch_keycode", cmd)
        assertEquals("3", data["keycode"])
    }

    @Test
    fun voiceNavigationFollowsTheCommonCommands() {
        val activity = open()
        idleUntil { activity.layout.itemAdapter.itemCount == 2 }
        assertEquals(2, activity.layout.itemAdapter.itemCount)
        assertEquals("常用指令", activity.commonCmds[0].title)
        assertEquals("mobile 导航 2", activity.commonCmds[1].contents!![1].title)
        // A navigation entry is sent to the TV as its action.
        item(activity, "mobile 导航 2").performClick()
        idleUntil { commands.isNotEmpty() }
        assertEquals("nav-2", commands.single().second["action"])
    }

    @Test
    fun refusedCommandReportsTheFailure() {
        val activity = open()
        // The TV leaves the account after the screen chose it: the hub refuses the power command.
        passport.devices.remove("13500008888")
        item(activity, "远程关机").performClick()
        idleUntil { activity.layout.aiTextView.text.toString() == "执行失败，请检查设备连接状态" }
        assertEquals("执行失败，请检查设备连接状态", activity.layout.aiTextView.text.toString())
        assertEquals(0, commands.size)
        assertEquals(null, passport.iotHub.states["tv-9"])
    }
}

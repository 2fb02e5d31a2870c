package com.selsarix.agent.butler.user.family.devices

import android.content.Intent
import android.view.View
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens
import com.selsarix.agent.butler.user.family.FamilyScreens.dialog
import com.selsarix.agent.butler.user.family.FamilyScreens.waitFor
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.family.view.FamilyDeviceItemView
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyContentItem
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: the account's devices are listed from the device server stand-in, and the family admin renames one. */
@RunWith(RobolectricTestRunner::class)
class FamilyDevicesActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500009991"] = mutableMapOf("name" to "老钱", "gender" to "", "birthday" to "")
        passport.families[99] = PassportStandIn.Family(99, "钱家", mutableListOf("13500009991"))
    }

    @After
    fun tearDown() {
        FamilyScreens.closeAll()
        passport.stop()
    }

    private fun open(number: String): FamilyDevicesActivity {
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-$number", false, true) })
        // As the family page and the side menu open it: with the account's open id.
        val intent = Intent(RuntimeEnvironment.getApplication(), FamilyDevicesActivity::class.java).putExtra("mainUserId", "o-$number")
        return FamilyScreens.open(FamilyDevicesActivity::class.java, intent)
    }

    @Test
    fun devicesAreListedAndRenamed() {
        passport.devices["13500009991"] = mutableListOf(
            PassportStandIn.Device("tv-1", "TV", "客厅电视", "Q7"), PassportStandIn.Device("m-1", "Mobile", "手机", "P1"))
        val list = open("13500009991")
        val rows = list.binding.rvFamilyDevices
        // Mobiles are not listed.
        waitFor("device rows") { rows.childCount == 1 }
        val row = rows.getChildAt(0) as FamilyDeviceItemView
        assertEquals("客厅电视", row.tvDeviceName.text.toString())

        row.performClick()
        val started = shadowOf(list).nextStartedActivity
        FamilyScreens.stopLast()
        val detail = FamilyScreens.open(FamilyDevicesDetailActivity::class.java, started)
        waitFor("name row") { detail.binding.ivSettingContent.childCount == 1 }
        val nameRow = detail.binding.ivSettingContent.getChildAt(0) as FamilyContentItem
        nameRow.performClick()
        detail.dialog<SingleInputDialog>(SingleInputDialog.TAG).apply { binding.etInput.setText("卧室电视"); binding.tvConfirm.performClick() }
        waitFor("renamed") { nameRow.getSubNameValue() == "卧室电视" }
        assertEquals("卧室电视", passport.devices["13500009991"]!![0].name)
    }

    @Test
    fun memberWhoIsNotTheAdminCannotRename() {
        passport.profiles["13500009993"] = mutableMapOf("name" to "钱三", "gender" to "", "birthday" to "")
        passport.families[99]!!.members.add("13500009993")
        passport.devices["13500009993"] = mutableListOf(PassportStandIn.Device("pad-3", "Pad", "学习机", "S1"))
        val list = open("13500009993")
        waitFor("device rows") { list.binding.rvFamilyDevices.childCount == 1 }
        list.binding.rvFamilyDevices.getChildAt(0).performClick()
        val detail = FamilyScreens.open(FamilyDevicesDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        waitFor("name row") { detail.binding.ivSettingContent.childCount == 1 }
        assertFalse(detail.binding.ivSettingContent.getChildAt(0).hasOnClickListeners())
    }

    @Test
    fun accountWithoutDevicesSeesTheNoDataTip() {
        passport.profiles["13500009992"] = mutableMapOf("name" to "钱二", "gender" to "", "birthday" to "")
        val list = open("13500009992")
        waitFor("empty list hidden") { list.binding.rvFamilyDevices.visibility == View.GONE }
        assertEquals(View.VISIBLE, list.binding.ivNoDataTips.visibility)
    }
}

package com.selsarix.agent.butler.user.family

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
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

/** Job 3: an invitation to a family is read from the family server stand-in and shown. */
@RunWith(RobolectricTestRunner::class)
class JoinFamilyActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500004444"] = mutableMapOf("name" to "老王", "gender" to "", "birthday" to "")
        passport.profiles["13500005555"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        passport.families[42] = PassportStandIn.Family(42, "幸福一家", mutableListOf("13500004444"))
        passport.iotGroups["42"] = mutableListOf("o-13500004444")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500005555") })
    }

    @After
    fun tearDown() = passport.stop()

    @Test
    fun invitationNamesTheFamilyAndItsMainAccount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), JoinFamilyActivity::class.java)
            .putExtra("inviteCode", "G42")
        val activity = Robolectric.buildActivity(JoinFamilyActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.binding.ivContentTitle.text.contains("老王") && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("收到[老王]的家庭邀请", activity.binding.ivContentTitle.text.toString())
        assertEquals("邀请你加入“幸福一家”，一起共享电视大屏", activity.binding.ivContentSubtitle.text.toString())
    }

    @Test
    fun joiningAddsTheMemberToTheFamilyAndItsDeviceGroup() {
        val intent = Intent(RuntimeEnvironment.getApplication(), JoinFamilyActivity::class.java)
            .putExtra("inviteCode", "G42")
        val activity = Robolectric.buildActivity(JoinFamilyActivity::class.java, intent).setup().get()
        activity.binding.ivJoinBtn.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(MyFamilyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("13500004444", "13500005555"), passport.families[42]!!.members)
        assertTrue("o-13500005555" in passport.iotGroups["42"]!!)
    }
}

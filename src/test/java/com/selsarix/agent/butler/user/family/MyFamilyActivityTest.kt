package com.selsarix.agent.butler.user.family

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens.press
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the family page lists the signed-in account's family group from the family server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyFamilyActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500006666"] = mutableMapOf("name" to "妈妈", "gender" to "", "birthday" to "")
        passport.profiles["13500007777"] = mutableMapOf("name" to "小红", "gender" to "", "birthday" to "")
        passport.families[7] = PassportStandIn.Family(7, "温馨小家", mutableListOf("13500006666", "13500007777"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500007777") })
    }

    @After
    fun tearDown() {
        FamilyScreens.closeAll()
        passport.stop()
    }

    @Test
    fun familyPageShowsTheGroupAndItsMembers() {
        val activity = FamilyScreens.open(MyFamilyActivity::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.ivFamilyName.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("温馨小家", activity.binding.ivFamilyName.text.toString())
        assertEquals("家庭成员(2)", activity.binding.ivFamilyCount.text.toString())
        // A member sees every member's row.
        assertEquals(2, activity.binding.ivFamilyAccountContent.childCount)
    }

    @Test
    fun messageWallListsTheFamilysVoiceMessages() {
        passport.userFiles.files["13500006666"] = mutableListOf(UserFilesStandIn.UserFile("a1", "audio", "2025-05"), UserFilesStandIn.UserFile("a2", "audio", "2025-06"))
        passport.userFiles.files["13500007777"] = mutableListOf(UserFilesStandIn.UserFile("a3", "audio", "2025-06"))
        val family = FamilyScreens.open(MyFamilyActivity::class.java)
        family.window.decorView.press("家庭留言墙")
        val wall = FamilyScreens.open(FamilyAudioMsgActivity::class.java, shadowOf(family).nextStartedActivity)
        val rows = wall.binding.clContent.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        FamilyScreens.waitFor("the wall's rows") { rows.childCount == 3 }
        assertEquals(android.view.View.GONE, wall.binding.clError.visibility)
    }
}

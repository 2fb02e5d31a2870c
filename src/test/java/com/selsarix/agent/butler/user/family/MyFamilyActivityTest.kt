package com.selsarix.agent.butler.user.family

import android.content.Intent
import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens.content
import com.selsarix.agent.butler.user.family.FamilyScreens.dialog
import com.selsarix.agent.butler.user.family.FamilyScreens.press
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun handOverToAMemberWithoutOpenIdIsNoHandOver() {
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500006666") })
        val activity = FamilyScreens.open(MyFamilyActivity::class.java)
        FamilyScreens.waitFor("the family") { activity.groupInfo != null }
        val member = com.selsarix.agent.butler.user.family.bean.GroupAccount(7777, openId = null, nickName = "小红")
        runBlocking { ChangeMainAccountAction(activity, member, null, member).invoke() }
        // No request went out, so the page keeps its family and tells of no transfer.
        assertNotNull(activity.groupInfo)
        assertNull(FamilyScreens.latestToast()?.takeIf { it.startsWith("已转让") })
        assertEquals(listOf("13500006666", "13500007777"), passport.families[7]!!.members)
    }

    @Test
    fun messageWallListsTheFamilysVoiceMessages() {
        passport.families[7]!!.roles.putAll(mapOf("13500006666" to "家长", "13500007777" to "女儿"))
        val files = listOf(UserFilesStandIn.UserFile("a1", "audio", "2025-05", summary = "饭在锅里", suggestion = "回复：收到"),
            UserFilesStandIn.UserFile("a2", "audio", "2025-06", summary = "早点睡"), UserFilesStandIn.UserFile("a3", "audio", "2025-06", summary = "到学校了"))
        passport.userFiles.files["13500006666"] = files.take(2).toMutableList()
        passport.userFiles.files["13500007777"] = files.drop(2).toMutableList()
        val family = FamilyScreens.open(MyFamilyActivity::class.java)
        family.window.decorView.press("家庭留言墙")
        val wall = FamilyScreens.open(FamilyAudioMsgActivity::class.java, shadowOf(family).nextStartedActivity)
        val rows = wall.binding.clContent.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        FamilyScreens.waitFor("the wall's rows") { rows.childCount == 3 }
        assertEquals(android.view.View.GONE, wall.binding.clError.visibility)
        // Each row shows its owner (nick name and family role), its upload time, and the server's summary and suggestion of it.
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString()?.takeIf { v.isShown })
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertEquals(listOf("妈妈 · 家长", time.format(files[0].uploaded), "饭在锅里", "回复：收到"), texts(rows.getChildAt(0)))
        assertEquals(listOf("妈妈 · 家长", time.format(files[1].uploaded), "早点睡"), texts(rows.getChildAt(1)).take(3))
        assertEquals(listOf("小红 · 女儿", time.format(files[2].uploaded), "到学校了"), texts(rows.getChildAt(2)).take(3))
    }

    @Test
    fun newMemberJoinsWithThePickedRole() {
        val family = FamilyScreens.open(MyFamilyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyFamilyActivity::class.java).putExtra("newMember", true))
        val roles = family.dialog<AccountRoleSelectDialog>(AccountRoleSelectDialog.TAG)
        roles.content().press("女儿")
        FamilyScreens.waitFor("role chosen") { roles.binding.ivCreatBtn.performClick(); roles.dialog?.isShowing != true }
        FamilyScreens.waitFor("role on the page") { family.groupInfo?.detailList?.find { it.openId == "o-13500007777" }?.role == "女儿" }
        assertEquals("女儿", passport.families[7]!!.roles["13500007777"])
    }
}

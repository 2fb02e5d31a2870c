package com.selsarix.agent.butler.user.family

import android.os.Looper
import android.view.View
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens.closeAll
import com.selsarix.agent.butler.user.family.FamilyScreens.content
import com.selsarix.agent.butler.user.family.FamilyScreens.dialog
import com.selsarix.agent.butler.user.family.FamilyScreens.latestToast
import com.selsarix.agent.butler.user.family.FamilyScreens.open
import com.selsarix.agent.butler.user.family.FamilyScreens.press
import com.selsarix.agent.butler.user.family.FamilyScreens.stopLast
import com.selsarix.agent.butler.user.family.FamilyScreens.waitFor
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyAccountItem
import com.selsarix.agent.butler.user.family.view.myfamily.MoreActionPopLayout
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

/** Job 3: a member's page (role, removal) and leaving or disbanding the family, against the family server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberDetailActivityTest {
    private lateinit var passport: PassportStandIn
    private val main = "13500008881"
    private val member = "13500008882"

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles[main] = mutableMapOf("name" to "老赵", "gender" to "男", "birthday" to "1980-02-03")
        passport.profiles[member] = mutableMapOf("name" to "小赵", "gender" to "女", "birthday" to "2001-05-06")
        passport.families[88] = PassportStandIn.Family(88, "赵家", mutableListOf(main, member)).apply { roles[main] = "爸爸" }
        passport.iotGroups["88"] = mutableListOf("o-$main", "o-$member")
    }

    @After
    fun tearDown() {
        closeAll()
        passport.stop()
    }

    /** The family page of [number], signed in, once its member rows are filled. */
    private fun familyPage(number: String): MyFamilyActivity {
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-$number", false, true) })
        val page = open(MyFamilyActivity::class.java)
        waitFor("family rows") { page.rowOf(member) != null }
        return page
    }

    private fun MyFamilyActivity.rowOf(number: String) = (0 until binding.ivFamilyAccountContent.childCount)
        .map { binding.ivFamilyAccountContent.getChildAt(it) }
        .firstOrNull { it is FamilyAccountItem && it.getItemAccount()?.openId == "o-$number" }

    /** Presses [number]'s row on the family page and opens the member page it starts, over the (then stopped) family page. */
    private fun memberPage(page: MyFamilyActivity, number: String): MemberDetailActivity {
        page.rowOf(number)!!.performClick()
        val intent = shadowOf(page).nextStartedActivity
        stopLast()
        return open(MemberDetailActivity::class.java, intent)
            .also { waitFor("member shown") { it.binding.tvAccountName.text.isNotEmpty() } }
    }

    @Test
    fun mainAccountSetsAMembersRoleAndRemovesThem() {
        val detail = memberPage(familyPage(main), member)
        assertEquals("未设置", detail.binding.tvMemberRole.text.toString())
        detail.binding.tvMemberRole.performClick()
        val roles = detail.dialog<AccountRoleSelectDialog>(AccountRoleSelectDialog.TAG)
        roles.content().press("女儿")
        waitFor("role chosen") { roles.binding.ivCreatBtn.performClick(); roles.dialog?.isShowing != true }
        waitFor("role saved") { detail.binding.tvMemberRole.text.toString() == "女儿" }
        assertEquals("女儿", passport.families[88]!!.roles[member])

        detail.binding.clMemberRemoveContainer.performClick()
        detail.dialog<CommonRetainDialog>(CommonRetainDialog.TAG).content().press("移除")
        waitFor("removed") { detail.isFinishing }
        assertEquals("移除成功", latestToast())
        assertEquals(listOf(main), passport.families[88]!!.members)
    }

    @Test
    fun memberSeesAnotherMemberReadOnly() {
        passport.profiles["13500008883"] = mutableMapOf("name" to "赵奶奶", "gender" to "女", "birthday" to "")
        passport.families[88]!!.members.add("13500008883")
        val detail = memberPage(familyPage(member), "13500008883")
        assertEquals(View.GONE, detail.binding.clMemberRemoveContainer.visibility)
        assertFalse(detail.binding.tvMemberRole.isEnabled)
    }

    @Test
    fun memberLeavesTheFamily() {
        val page = familyPage(member)
        page.binding.ivMoreActionBtn.performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as MoreActionPopLayout).quitItem.performClick()
        page.dialog<CommonRetainDialog>(CommonRetainDialog.TAG).content().press("确认")
        waitFor("create-family page") { page.binding.creatContent.visibility == View.VISIBLE }
        assertEquals(listOf(main), passport.families[88]!!.members)
        waitFor("device group left") { passport.iotGroups["88"] == listOf("o-$main") }
    }

    @Test
    fun mainAccountHandsOverBeforeLeaving() {
        val page = familyPage(main)
        page.binding.ivMoreActionBtn.performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as MoreActionPopLayout).quitItem.performClick()
        val members = page.dialog<FamilyMemberListDialog>(FamilyMemberListDialog.TAG)
        members.content().press("小赵")
        members.binding.tvConfirm.performClick()
        page.dialog<CommonRetainDialog>(CommonRetainDialog.TAG).content().press("确认")
        waitFor("left") { passport.families[88]!!.members == listOf(member) }
        waitFor("create-family page") { page.binding.creatContent.visibility == View.VISIBLE }
    }

    @Test
    fun mainAccountDisbandsTheFamily() {
        val page = familyPage(main)
        page.binding.ivMoreActionBtn.performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as MoreActionPopLayout).disbandItem.performClick()
        page.dialog<DisbandFamilyDialog>(DisbandFamilyDialog.TAG).binding.tvConfirm.performClick()
        waitFor("create-family page") { page.binding.creatContent.visibility == View.VISIBLE }
        assertEquals("你已解散家庭", latestToast())
        assertEquals(null, passport.families[88])
        waitFor("device group removed") { passport.iotGroups["88"] == null }
        // The page then offers to create a family: name, then the creator's role.
        page.binding.ivCreatBtn.performClick()
        page.dialog<SingleInputDialog>(SingleInputDialog.TAG).apply { binding.etInput.setText("新赵家"); binding.tvConfirm.performClick() }
        val roles = page.dialog<AccountRoleSelectDialog>(AccountRoleSelectDialog.TAG)
        roles.content().press("爸爸")
        waitFor("role chosen") { roles.binding.ivCreatBtn.performClick(); roles.dialog?.isShowing != true }
        waitFor("new family shown") { page.binding.ivFamilyName.text.toString() == "新赵家" }
        val made = passport.families.values.single { it.name == "新赵家" }
        assertEquals(listOf(main), made.members)
        waitFor("device group made") { passport.iotGroups["${made.id}"] == listOf("o-$main") }
    }

    @Test
    fun refusedLeavingKeepsTheDeviceGroup() {
        val page = familyPage(main)
        // The main account asks to leave without handing over first: the family server refuses.
        page.exitFamilyGroup()
        waitFor("refusal") { passport.received.any { it.first == "/api/group/exit-group" } }
        repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf(main, member), passport.families[88]!!.members)
        assertEquals(listOf("o-$main", "o-$member"), passport.iotGroups["88"])
    }
}

package com.selsarix.agent.butler.user.family

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens.content
import com.selsarix.agent.butler.user.family.FamilyScreens.dialog
import com.selsarix.agent.butler.user.family.FamilyScreens.latestToast
import com.selsarix.agent.butler.user.family.FamilyScreens.press
import com.selsarix.agent.butler.user.family.FamilyScreens.waitFor
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog
import com.selsarix.agent.butler.user.login.clip.ClipImageActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 1: the main account adds a child account through the family server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreatChildAccountActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500001111"] = mutableMapOf("name" to "老张", "gender" to "男", "birthday" to "")
        passport.families[11] = PassportStandIn.Family(11, "张家", mutableListOf("13500001111")).apply { roles["13500001111"] = "爸爸" }
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500001111", false, true) })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        FamilyScreens.closeAll()
        passport.stop()
    }

    @Test
    fun childAccountIsCreatedWithItsProfile() {
        val activity = FamilyScreens.open(CreatChildAccountActivity::class.java)
        val rows = activity.binding.clMemberInfoContainer
        // Photo: taken with the camera, then clipped.
        rows.getChildAt(0).performClick()
        activity.dialog<UserInfoSelectDialog>(UserInfoSelectDialog.TAG).content().press("拍照")
        waitFor("camera") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        waitFor("clip screen") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className == ClipImageActivity::class.java.name }
        val picture = File(activity.cacheDir, "clip.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Nickname, gender, birthday (the picker's first date) and role.
        rows.getChildAt(1).performClick()
        activity.dialog<SingleInputDialog>(SingleInputDialog.TAG).apply { binding.etInput.setText("豆豆"); binding.tvConfirm.performClick() }
        rows.getChildAt(2).performClick()
        activity.dialog<UserInfoSelectDialog>(UserInfoSelectDialog.TAG).content().press("男")
        rows.getChildAt(3).performClick()
        waitFor("date picker") { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.dpv_year) != null }
        ShadowDialog.getLatestDialog()!!.findViewById<android.view.View>(R.id.tv_confirm)!!.performClick()
        rows.getChildAt(4).performClick()
        val roles = activity.dialog<AccountRoleSelectDialog>(AccountRoleSelectDialog.TAG)
        roles.content().press("儿子")
        // Its confirm closes the dialog once the role is taken (checked against the family's roles).
        waitFor("role chosen") { roles.binding.ivCreatBtn.performClick(); roles.dialog?.isShowing != true }

        activity.binding.ivCreatBtn.performClick()
        waitFor("created") { activity.isFinishing }
        assertEquals("创建成功", latestToast())
        val sent = passport.received.last { it.first == "/api/user/create-virtual-account" }.second
        assertEquals(listOf("豆豆", "儿子", "男", "2020-01-01", "jpg"), listOf("nickname", "role", "gender", "birthday", "type").map { sent[it] })
        assertTrue(sent["avatar"]!!.isNotBlank())
        val child = passport.families[11]!!.members.last()
        assertEquals("儿子", passport.families[11]!!.roles[child])
    }

    @Test
    fun roleHeldInTheFamilyCannotBeChosen() {
        passport.profiles["v0002"] = mutableMapOf("name" to "大宝", "gender" to "男", "birthday" to "2015-01-01")
        passport.families[11]!!.apply { members.add("v0002"); children.add("v0002"); roles["v0002"] = "儿子" }
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500001111", false, true) })
        val activity = FamilyScreens.open(CreatChildAccountActivity::class.java)
        activity.binding.clMemberInfoContainer.getChildAt(4).performClick()
        val roles = activity.dialog<AccountRoleSelectDialog>(AccountRoleSelectDialog.TAG)
        roles.content().press("儿子")
        waitFor("refusal") { latestToast() == "当前已经存在儿子这个角色" }
        roles.binding.ivCreatBtn.performClick()
        assertTrue(roles.dialog!!.isShowing)
    }
}

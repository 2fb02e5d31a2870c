package com.selsarix.agent.butler.setting

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseFragment
import com.selsarix.agent.butler.setting.framgent.SettingDeleteUserTipFragment
import com.selsarix.agent.butler.setting.framgent.SettingFontAdjustFragment
import com.selsarix.agent.butler.setting.framgent.SettingPhoneFragment
import com.selsarix.agent.butler.setting.framgent.SettingInfoFragment
import com.selsarix.agent.butler.setting.framgent.SettingUserInfoFragment
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.login.fragment.WelcomeFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: the settings' user info page changes the nickname on the passport stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13900001111"] = mutableMapOf("name" to "旧名", "gender" to "0", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13900001111") })
    }

    @After
    fun tearDown() = passport.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun row(page: SettingInfoFragment, label: String) = page.binding.root.tree().filterIsInstance<UseInfoItem>()
        .first { item -> item.tree().any { it is TextView && it.text.toString() == label } }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    @Test
    fun pagesOpenedAgainShowTheirViewsOnce() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        val info = activity.supportFragmentManager.fragments.filterIsInstance<SettingInfoFragment>().first()
        for (label in listOf("字号调整", "账号设置", "数据管理")) {
            val counts = (1..2).map {
                row(info, label).performClick()
                idle()
                val page = activity.supportFragmentManager.fragments.first { it !is SettingInfoFragment } as BaseFragment
                page.rootView.tree().count().also { activity.onBackPressedDispatcher.onBackPressed(); idle() }
            }
            assertEquals(label, counts[0], counts[1])
        }
    }

    @Test
    fun accountIsDeletedOnlyWhenTheServerSaysSoThenLoginOpensOnItsWelcome() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        row(activity.supportFragmentManager.fragments.filterIsInstance<SettingInfoFragment>().first(), "账号设置").performClick()
        idle()
        val phone = activity.supportFragmentManager.fragments.filterIsInstance<SettingPhoneFragment>().first()
        // A reply without a code (here a 404) is no deletion: the account stays signed in.
        passport.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        phone.binding.btnExitLogin.performClick(); idle()
        (activity.supportFragmentManager.findFragmentByTag(DeleteUserDialog.TAG) as DeleteUserDialog).binding.tvConfirm.performClick()
        waitFor { org.robolectric.shadows.ShadowToast.shownToastCount() > 0 }
        assertTrue(AgentUseApi.isLogin())
        passport.start()
        phone.binding.btnExitLogin.performClick(); idle()
        (activity.supportFragmentManager.findFragmentByTag(DeleteUserDialog.TAG) as DeleteUserDialog).binding.tvConfirm.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SettingDeleteUserTipFragment && it.isResumed } }
        assertEquals(setOf("13900001111"), passport.cancelled.keys)
        assertFalse(AgentUseApi.isLogin())
        activity.supportFragmentManager.fragments.filterIsInstance<SettingDeleteUserTipFragment>().first().binding.tvConfirm.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        assertTrue(login.supportFragmentManager.fragments.any { it is WelcomeFragment })
    }

    @Test
    fun fontSizeChosenOnItsPageIsSavedAndShownInTheSettings() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        val info = activity.supportFragmentManager.fragments.filterIsInstance<SettingInfoFragment>().first()
        val row = info.binding.root.tree().filterIsInstance<UseInfoItem>()
            .first { item -> item.tree().any { it is TextView && it.text.toString() == "字号调整" } }
        row.performClick()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingFontAdjustFragment>().first()
        page.binding.root.tree().filterIsInstance<SlidingSelectorView.ItemVIew>().first { it.title.text.toString() == "较大" }.performClick()
        try {
            page.binding.btnExitLogin.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (!info.isResumed && System.currentTimeMillis() < end) {
                Thread.sleep(20); idle()
            }
            assertEquals(16, SettingUtil.fontSize)
            assertEquals(16, runBlocking { ISharedPersistence.getDefault().getInt(SettingActivity.KEY_SETTING_FONT_SIZE, 14) })
            assertEquals("较大", row.getValue())
        } finally {
            SettingUtil.fontSize = 14
        }
    }

    @Test
    fun avatarTakenWithTheCameraIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = java.io.File(app.cacheDir, "me.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val intent = Intent(app, SettingActivity::class.java).putExtra(SettingActivity.EXTRA_USER_INFO_PAGE, true)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<SettingUserInfoFragment>().first().avatarItem.performClick()
        idle()
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The camera's picture, and the clip screen's if it is asked for, come back as the file.
        waitFor {
            shadowOf(activity).nextStartedActivityForResult?.let {
                shadowOf(activity).receiveResult(it.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
            }
            passport.profiles["13900001111"]!!["avatar"] != null
        }
        waitFor { AgentUseApi.getAvatar().isNotEmpty() }
        assertEquals(passport.profiles["13900001111"]!!["avatar"], AgentUseApi.getAvatar())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun avatarFileThatIsNoPictureIsShownAsFailed() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "me.jpg").apply { writeText("no picture") }
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java).putExtra(SettingActivity.EXTRA_USER_INFO_PAGE, true)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<SettingUserInfoFragment>().first().avatarUpdate(android.net.Uri.fromFile(file))
        waitFor { org.robolectric.shadows.ShadowToast.shownToastCount() > 0 }
        assertEquals("服务异常，请重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nicknameIsChangedFromTheUserInfoPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)
            .putExtra(SettingActivity.EXTRA_USER_INFO_PAGE, true)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingUserInfoFragment>().first()
        page.nickNameItem.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(SingleInputDialog.TAG) as SingleInputDialog
        dialog.binding.etInput.setText("新名字")
        dialog.binding.tvConfirm.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (passport.profiles["13900001111"]!!["name"] != "新名字" && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle()
        }
        assertEquals("新名字", passport.profiles["13900001111"]!!["name"])
    }
}

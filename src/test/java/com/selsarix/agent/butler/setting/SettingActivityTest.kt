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
import com.selsarix.agent.butler.setting.framgent.SettingFontAdjustFragment
import com.selsarix.agent.butler.setting.framgent.SettingInfoFragment
import com.selsarix.agent.butler.setting.framgent.SettingUserInfoFragment
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.SingleInputDialog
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

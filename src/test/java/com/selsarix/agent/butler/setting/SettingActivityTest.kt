package com.selsarix.agent.butler.setting

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.setting.framgent.SettingUserInfoFragment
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

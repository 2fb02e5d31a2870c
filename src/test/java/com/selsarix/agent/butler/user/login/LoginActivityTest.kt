package com.selsarix.agent.butler.user.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.login.fragment.PhoneLoginFragment
import com.selsarix.agent.butler.user.login.fragment.UserInfoFragment
import com.selsarix.agent.butler.user.login.fragment.VerifyCodeFragment
import com.selsarix.agent.butler.user.login.fragment.WelcomeFragment
import com.selsarix.agent.butler.user.providor.AgentUseApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 1: sign-in by phone number, picture code and SMS code against the passport stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
    }

    @After
    fun tearDown() = passport.stop()

    private fun open(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            // The main looper's clock follows the wait, so the app's own delays run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun LoginActivity.phoneFragment() = supportFragmentManager.fragments.filterIsInstance<PhoneLoginFragment>().first()

    private fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun emptyNumberIsRefusedWithItsMessage() {
        val phone = open().phoneFragment()
        phone.binding.btnNext.performClick()
        assertEquals("请输入正确的手机号", latestToast())
    }

    @Test
    fun wrongNumberShowsItsErrorAndKeepsNextDisabled() {
        val phone = open().phoneFragment()
        phone.binding.edtMobile.setText("12812345678")
        assertEquals(View.VISIBLE, phone.binding.tvError.visibility)
        assertFalse(phone.binding.btnNext.isClickable)
    }

    @Test
    fun signInWithPictureAndSmsCode() {
        val activity = open()
        val phone = activity.phoneFragment()
        phone.binding.edtMobile.setText("13812345678")
        phone.binding.btnNext.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LoginPicCodeDialog.TAG) as LoginPicCodeDialog
        waitFor("picture code") { dialog.binding.vCodeImage.visibility == View.VISIBLE }
        dialog.binding.etInput.setText(passport.pictureCode(dialog.message))
        dialog.binding.tvConfirm.performClick()
        waitFor("verify code screen") { activity.supportFragmentManager.fragments.any { it is VerifyCodeFragment && it.isResumed } }
        val verify = activity.supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().first()
        passport.smsCode("13812345678").forEachIndexed { i, c -> verify.binding.vInputCode.textViewList[i].setText(c.toString()) }
        // A number new to the app is registered and taken on to its first profile: the sign-in is done.
        waitFor("first profile page") { activity.supportFragmentManager.fragments.any { it is UserInfoFragment && it.isResumed } }
        assertEquals("13812345678", AgentUseApi.mobile)
        assertEquals("tk-13812345678", AgentUseApi.getAccessToken())
    }

    @Test
    fun oneClickLoginUnavailableFallsBackWithItsMessage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_NEED_WELCOME, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        val welcome = activity.supportFragmentManager.fragments.filterIsInstance<WelcomeFragment>().first()
        welcome.binding.tvLocalPhoneLogin.performClick()
        idle()
        assertEquals("一键登录失败，请使用其他方式登录", latestToast())
    }
}

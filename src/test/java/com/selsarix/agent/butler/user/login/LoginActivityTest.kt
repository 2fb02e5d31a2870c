package com.selsarix.agent.butler.user.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.http.data.LoginData
import com.selsarix.agent.butler.user.login.fragment.BindMobileFragment
import com.ralvifen.cooui.component.event.LiveDataBus
import com.selsarix.agent.butler.user.login.fragment.PhoneLoginFragment
import com.selsarix.agent.butler.user.login.fragment.UserInfoFragment
import com.selsarix.agent.butler.user.login.fragment.VerifyCodeFragment
import com.selsarix.agent.butler.user.login.fragment.WelcomeFragment
import com.selsarix.agent.butler.user.providor.AgentUseApi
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
        assertEquals("请输入正确的手机号", phone.binding.tvError.text.toString())
        assertFalse(phone.binding.btnNext.isClickable)
    }

    /** Enters [number] on the phone page shown, its picture code, then its SMS code. */
    private fun enterNumberAndCodes(activity: LoginActivity, number: String) {
        toVerifyPage(activity, number)
        val verify = activity.supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().first { it.isResumed }
        passport.smsCode(number).forEachIndexed { i, c -> verify.binding.vInputCode.textViewList[i].setText(c.toString()) }
    }

    /** Enters [number] on the phone page shown and its picture code; answers the picture's code key. */
    private fun toVerifyPage(activity: LoginActivity, number: String): String {
        val phone = activity.supportFragmentManager.fragments.filterIsInstance<PhoneLoginFragment>().first { it.isResumed }
        phone.binding.edtMobile.setText(number)
        phone.binding.btnNext.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LoginPicCodeDialog.TAG) as LoginPicCodeDialog
        waitFor("picture code") { dialog.binding.vCodeImage.visibility == View.VISIBLE }
        dialog.binding.etInput.setText(passport.pictureCode(dialog.message))
        dialog.binding.tvConfirm.performClick()
        waitFor("verify code screen") { activity.supportFragmentManager.fragments.any { it is VerifyCodeFragment && it.isResumed } }
        return dialog.message
    }

    @Test
    fun verifyPageOfAnotherNumberCarriesThatNumberAndItsCodeKey() {
        val activity = open()
        toVerifyPage(activity, "13812345678")
        activity.onBackPressed(); idle()
        val codeKey = toVerifyPage(activity, "13812340002")
        val verify = activity.supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().first { it.isResumed }
        assertEquals("13812340002" to codeKey, verify.mobile to verify.message)
    }

    private fun welcome(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra(LoginActivity.EXTRA_NEED_WELCOME, true)).setup().get().also { idle() }

    @Test
    fun signInWithPictureAndSmsCode() {
        val activity = open()
        enterNumberAndCodes(activity, "13812345678")
        // A number new to the app is registered and taken on to its first profile: the sign-in is done.
        waitFor("first profile page") { activity.supportFragmentManager.fragments.any { it is UserInfoFragment && it.isResumed } }
        assertEquals("13812345678", AgentUseApi.mobile)
        assertEquals("tk-13812345678", AgentUseApi.getAccessToken())
    }

    @Test
    fun deletedAccountSignsInAgainByWithdrawingItsDeletion() {
        passport.profiles["13812340000"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        passport.cancelled["13812340000"] = 7
        val activity = open()
        enterNumberAndCodes(activity, "13812340000")
        waitFor("deletion notice") { activity.supportFragmentManager.findFragmentByTag(CommonRetainDialog.TAG)?.isResumed == true }
        (activity.supportFragmentManager.findFragmentByTag(CommonRetainDialog.TAG) as CommonRetainDialog).binding.tvConfirm.performClick()
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(passport.cancelled.isEmpty())
    }

    @Test
    fun numberIsRebound() {
        passport.profiles["13612345678"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        check(kotlinx.coroutines.runBlocking { AgentUseApi.refreshUserInfo("tk-13612345678") })
        val app = RuntimeEnvironment.getApplication()
        AgentUseApi.rebindMobile(app)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The old number's code, then the new number and its code.
        enterNumberAndCodes(activity, "13612345678")
        waitFor("new number page") { activity.supportFragmentManager.fragments.any { it is PhoneLoginFragment && it.isResumed } && AgentUseApi.rebindOldMobileCode.isNotEmpty() }
        enterNumberAndCodes(activity, "13612340001")
        waitFor("rebound") { AgentUseApi.mobile == "13612340001" }
        assertEquals("13612340001", passport.profiles["13612345678"]!!["mobile"])
    }

    @Test
    fun weChatSignInBindsAPhoneNumber() {
        val activity = welcome()
        // What the WeChat entry screen posts with the code of a WeChat answer.
        LiveDataBus.get().with(WelcomeFragment.EVENT_WEIXIN_LOGIN_SUCCESS, String::class.java).value = "c-1"
        waitFor("bind page") { activity.supportFragmentManager.fragments.any { it is BindMobileFragment && it.isResumed } }
        activity.supportFragmentManager.fragments.filterIsInstance<BindMobileFragment>().first().binding.tvOtherPhone.performClick()
        idle()
        enterNumberAndCodes(activity, "13712345678")
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("13712345678", passport.profiles["wx-c-1"]!!["mobile"])
    }

    @Test
    fun welcomePhoneLoginAsksForConsentThenOpensThePhonePage() {
        val activity = welcome()
        activity.supportFragmentManager.fragments.filterIsInstance<WelcomeFragment>().first().binding.ivPhoneLogin.performClick()
        idle()
        (activity.supportFragmentManager.findFragmentByTag(LoginPrivacyDialog.TAG) as LoginPrivacyDialog).binding.tvConfirm.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PhoneLoginFragment && it.isResumed })
    }

    @Test
    fun oneClickLoginUnavailableFallsBackWithItsMessage() {
        val activity = welcome()
        val welcome = activity.supportFragmentManager.fragments.filterIsInstance<WelcomeFragment>().first()
        welcome.binding.tvLocalPhoneLogin.performClick()
        idle()
        assertEquals("一键登录失败，请使用其他方式登录", latestToast())
    }

    @Test
    fun cancellingTheDeleteTipReturnsToThePhonePageShownFirst() {
        val activity = open()
        activity.navigateToUserDeleteTipFragment(LoginData.CancelData()); idle()
        activity.cancelDeleteUser(); idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PhoneLoginFragment && it.isResumed })
    }
}

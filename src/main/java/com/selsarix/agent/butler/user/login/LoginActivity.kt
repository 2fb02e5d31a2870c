/*
 * Runs the login and account flows in one activity by swapping fragments into a single
 * FrameLayout. initView reads three intent flags and shows the first screen; later screens are
 * pushed as named back-stack entries, which cancelDeleteUser, inputNewRebindMobile and
 * backBindMobile pop back to by name. Several fragments are cached lazily, so the fields they are
 * built from are read only on first access. loginSuccess parses the server response, refreshes the
 * user, then routes to the cancellation prompt, mobile binding, user info or the main activity,
 * and reports a login_result event on success and failure alike. The rebind values held in
 * AgentUseApi are cleared when the activity is destroyed.
 */
package com.selsarix.agent.butler.user.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.clearFragments
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.setting.framgent.SettingDeleteUserTipFragment
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.http.data.LoginData
import com.selsarix.agent.butler.user.login.fragment.BindMobileFragment
import com.selsarix.agent.butler.user.login.fragment.CreateFamilyFragment
import com.selsarix.agent.butler.user.login.fragment.PhoneLoginFragment
import com.selsarix.agent.butler.user.login.fragment.UserInfoFragment
import com.selsarix.agent.butler.user.login.fragment.VerifyCodeFragment
import com.selsarix.agent.butler.user.login.fragment.WelcomeFragment
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.rich.oauth.core.RichAuth
import kotlinx.coroutines.delay
import app.player.log.Logger2
import app.net.HttpApi
import app.account.toastCenter

//登录模式
class LoginActivity : BaseActivity() {

    /**
     * Keys of the boolean intent extras read in initView; an absent key reads as false.
     */
    companion object {
        const val TAG = "LoginActivity"
        const val EXTRA_NEED_WELCOME = "need_welcome"
        const val EXTRA_USER_INFO_EDIT = "user_info_edit"
        const val EXTRA_MOBILE_REBIND = "mobile_rebind"
    }

    //根布局
    private val root: FrameLayout by lazy {
        // root.id is the container of every transaction below, and the same view is returned by
        // onBindLayout.
        FrameLayout(this).apply {
            id = View.generateViewId()
        }
    }
    /**
     * needWelcome comes from the intent; isMobileBind is set by navigateToPhoneLogin and reused by
     * showPhoneLogin.
     */
    var needWelcome = false
    var isMobileBind = false

    //是否换绑手机（完成用户手机换绑操作）
    private var isMobileRebind = false

    // 是否直接进入用户信息编辑页
    private var isUserInfoEdit = false

    //欢迎界面
    private val welcomeFragment: WelcomeFragment by lazy {
        WelcomeFragment()
    }

    /**
     * Last number passed to navigateToVerifyCode; empty until that is called.
     */
    var curMobile: String = ""

    /**
     * A null code key reaches VerifyCodeFragment as an empty string through the getter below.
     */
    private var curCodeMessage: String? = null

    //验证码界面
    private val verifyCodeFragment: VerifyCodeFragment
        // Built anew on each access, with the number and code key navigateToVerifyCode has just set.
        get() = VerifyCodeFragment(curMobile, curCodeMessage ?: "", isMobileRebind)

    //用户信息编辑界面
    private val useInfoFragment: UserInfoFragment by lazy {
        // Built once with isUserInfoEdit as it is at first access; initView sets the flag before
        // any path can show this fragment.
        UserInfoFragment(isUserInfoEdit)
    }

    //创建家庭
    private val createFamilyFragment: CreateFamilyFragment by lazy {
        CreateFamilyFragment()
    }

    //删除用户提示界面
    private val userDeleteTipFragment: SettingDeleteUserTipFragment by lazy {
        // curCancelData is read at first access, so the data given to the first
        // navigateToUserDeleteTipFragment call is the data this fragment holds.
        SettingDeleteUserTipFragment(false, curCancelData)
    }

    /**
     * Assigned only by navigateToUserDeleteTipFragment.
     */
    private var curCancelData: LoginData.CancelData? = null

    fun cancelDeleteUser() {
        // Inclusive pop removes the phone_login entry too, returning to the screen shown before
        // phone login was pushed. Phone login shown first has no entry: the whole stack is popped.
        val fm = supportFragmentManager
        // Checks the names first, because a named pop whose entry is not on the stack pops
        // nothing.
        val pushed = (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == "phone_login" }
        fm.popBackStack(if (pushed) "phone_login" else null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    //绑定手机号
    private val bindMobileFragment: BindMobileFragment by lazy {
        BindMobileFragment()
    }

    //换绑手机号成功，提示界面
    private val rebindMobileTipFragment: SettingDeleteUserTipFragment by lazy {
        // Same tip fragment type as the delete tip, built with no cancel data and the third
        // argument true.
        SettingDeleteUserTipFragment(false, null, true)
    }


    fun inputNewRebindMobile() {
        // Inclusive pop removes verify_code and every entry pushed after it, going back to the
        // screen that was showing before the code screen was pushed.
        supportFragmentManager.popBackStack("verify_code", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun backBindMobile() {
        // Flag 0 keeps the bind_mobile entry itself, so the bind-mobile screen is current again
        // and only later entries are removed.
        supportFragmentManager.popBackStack("bind_mobile", 0)
    }

    /**
     * Ignores the view and takes the same stack-popping path as the system back key.
     */
    fun handleBack(view: View) {
        onBackPressed()
    }


    fun showUserInfoEdit() {
        // Replace without a back-stack entry, so this becomes the bottom screen and back with an
        // empty stack leaves the activity.
        supportFragmentManager.beginTransaction().replace(root.id, useInfoFragment).commit()
    }

    //跳转欢迎界面
    fun showWelcomeFragment() {
        supportFragmentManager.beginTransaction().replace(root.id, welcomeFragment).commit()
    }

    //跳转验证码界面
    fun navigateToVerifyCode(phoneNumber: String, codeMessage: String?) {
        // Both fields are set before the transaction reads verifyCodeFragment, whose getter builds
        // the fragment from them.
        curMobile = phoneNumber
        curCodeMessage = codeMessage
        // Enter, exit, pop-enter and pop-exit animations: forward slides to the left, back slides
        // to the right.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, verifyCodeFragment).addToBackStack("verify_code").commit()
    }

    fun navigateToPhoneLogin(mobileBind: Boolean = false) {
        // Stored so that showPhoneLogin builds the phone login screen with the same flag.
        isMobileBind = mobileBind
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, PhoneLoginFragment(isMobileRebind, isMobileBind))
            .addToBackStack("phone_login").commit()
    }

    fun showPhoneLogin() {
        // No animation and no back-stack entry; initView uses this as the starting screen.
        supportFragmentManager.beginTransaction()
            .replace(root.id, PhoneLoginFragment(isMobileRebind, isMobileBind)).commit()
    }

    fun navigateToRebindSuccess() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, rebindMobileTipFragment).addToBackStack("user_rebind_tip").commit()
    }

    fun navigateToCreateFamily() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, createFamilyFragment).addToBackStack("create_family").commit()
    }

    fun navigateToBindMobileFragment() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, bindMobileFragment).addToBackStack("bind_mobile").commit()
    }

    fun navigateToUserDeleteTipFragment(date: LoginData.CancelData) {
        // Set before the transaction so the lazy delete-tip fragment, if not yet built, takes this
        // data.
        curCancelData = date
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, userDeleteTipFragment).addToBackStack("user_delete_tip").commit()
    }

    //跳转用户信息编辑界面
    fun navigateToUserInfo() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        ).replace(root.id, useInfoFragment).addToBackStack("user_info").commit()
    }

    override fun initView() {

        // Content draws behind the system bars with a transparent status bar and dark status-bar
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true

        needWelcome = intent.getBooleanExtra(EXTRA_NEED_WELCOME, false)
        isUserInfoEdit = intent.getBooleanExtra(EXTRA_USER_INFO_EDIT, false)
        isMobileRebind = intent.getBooleanExtra(EXTRA_MOBILE_REBIND, false)


        // User info edit wins over welcome, e.g. both extras true shows user info edit; with
        // neither, phone login shows.
        if (isUserInfoEdit) {
            showUserInfoEdit()
        } else if (needWelcome) {
            showWelcomeFragment()
        } else {
            showPhoneLogin()
        }
    }

    override fun onBackPressed() {
        // Pops one entry at a time; only with no entries left does the default back handling run.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBindLayout(): View {
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied to the saved bundle before super.onCreate receives it.
        if (savedInstanceState != null) {
            savedInstanceState.clearFragments()
        }
        super.onCreate(savedInstanceState)
    }

    //销毁
    override fun onDestroy() {
        super.onDestroy()
        //清除换绑手机的临时数据
        AgentUseApi.rebindOldMobileCode = ""
        AgentUseApi.rebindNewMobile = ""
    }

    override fun initData() {
    }

    override fun initListener() {
    }


    /**
     * Returns true whenever the response carries a non-empty access_token, even when
     * refreshUserInfo fails; returns false when the token is missing or an exception is thrown
     * before that return.
     */
    suspend fun loginSuccess(
        loginResultJson: String, isWeiXin: Boolean = false, isRichAuth: Boolean = false
    ): Boolean {

        try {
            // A parse that yields null gives a null token, which takes the failure path below.
            val loginResult = JsonUtil.parseObject(loginResultJson, LoginData::class.java)
            val token = loginResult?.access_token
            Logger2.i("WelcomeFragment", "loginSuccess loginResult accessToken isEmpty = ${token.isNullOrEmpty()}")
            if (!token.isNullOrEmpty()) {
                // Runs in the caller's context; all screen changes that follow run inside
                // withMain.
                val refreshUserInfo = AgentUseApi.refreshUserInfo(token)
                if (refreshUserInfo) {

                    withMain {
                        Logger2.i("WelcomeFragment", " loginResult?.is_cancel = ${loginResult?.is_cancel}")
                        // An account in cancellation gets a confirm dialog and return@withMain
                        // skips AgentUseApi.login(); declining logs out.
                        if (loginResult.is_cancel) {
                            CommonRetainDialog.show(
                                this@LoginActivity, "重要提示", "当前账号已在注销流程中,\n如果继续登录,将自动撤回本次注销。", "取消", "继续登录"
                            ) {
                                if (it) {
                                    this@LoginActivity.launchIO {
                                        val cancelData = loginResult.cancel_data
                                        // With no cancel_data, confirming does nothing further.
                                        if (cancelData != null) {
                                            val cancelState =
                                                JsonUtil.parseObject(HttpApi.cancelClearUserData(
                                                    cancelData.dbClientId.toString(),
                                                    cancelData.id.toString(),
                                                    cancelData.accountId.toString()
                                                ), HttpData::class.java)
                                            //撤回注销后，重新添加注册来源
                                            val openId = AgentUseApi.getOpenId()
                                            // Runs before cancelState is checked, so register data
                                            // is re-added whether or not the cancel request
                                            // succeeded.
                                            HttpApi.addRegisterData(openId)

                                            withMain {
                                                if (cancelState?.isSuccessful() == true) {
                                                    AgentUseApi.backToMainActivity(this@LoginActivity)
                                                } else {
                                                    val cancelMsg = cancelState?.msg
                                                    // An empty or missing server msg, e.g. "", falls
                                                    // back to the generic retry text.
                                                    val msg = if (cancelMsg != null && cancelMsg.isNotEmpty()) cancelMsg else "服务异常，请重试"
                                                    ToastUtils.showShort(msg)
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    this@LoginActivity.launch { AgentUseApi.logout() }
                                }
                            }
                            return@withMain
                        }

                        Logger2.i(TAG, "login success!!!)")
                        AgentUseApi.login()
                        try {
                            // Any exception from here to the end of the routing sends the user to
                            // the main activity.
                            val openId = AgentUseApi.getOpenId()
                            val isRegister = AgentUseApi.isRegister(openId)
                            Logger2.i(
                                "WelcomeFragment",
                                "isWeiXin  moble = ${AgentUseApi.mobile}, isRegister = $isRegister"
                            )
                            // A WeChat login without a mobile number goes to binding first; the
                            // one-tap auth page is not closed on this branch.
                            if (isWeiXin && AgentUseApi.mobile.isEmpty()) {
                                navigateToBindMobileFragment()
                            } else {
                                // A new registration adds register data on IO, waits 100 ms, then
                                // opens user info; an existing user goes to the main activity.
                                if (isRegister) {
                                    this@LoginActivity.launch {
                                        withIO {
                                            HttpApi.addRegisterData(AgentUseApi.getOpenId())
                                        }
                                        delay(100)
                                        navigateToUserInfo()
                                    }
                                } else {
                                    AgentUseApi.backToMainActivity(this@LoginActivity)
                                }

                                //一键登录时延迟关闭授权页
                                if (isRichAuth) {
                                    // The one-tap authorization page is closed one second later,
                                    // after the next screen has been started.
                                    this@LoginActivity.launch {
                                        delay(1000)
                                        RichAuth.getInstance().closeOauthPage()
                                        Logger2.i("WelcomeFragment", "closeOauthPage")
                                    }
                                }
                            }
                        } catch (error: Throwable) {
                            AgentUseApi.backToMainActivity(this@LoginActivity)
                        }
                    }
                } else {
                    withMain { toastCenter(this@LoginActivity, "服务异常，请重试") }
                }
                try {
                    // Sent for every non-empty token, including when refreshUserInfo failed; its
                    // failure is only logged.
                    EventManager.getSubmitter().submitEventByte(
                        "login_result", EventParam().apply {
                            withParam("ext_int1", "1")
                            val bean = AgentUseApi.getAccountGroupBean()
                            val list = bean?.detailList
                            // Group count from detailList, or the string "0" when the bean or list
                            // is null.
                            val size: Any = if (bean != null && list != null) list.size else "0"
                            withParam("ext_int2", size)
                            // One-tap takes precedence: both isRichAuth and isWeiXin true give
                            // "0", WeChat alone "1", anything else "2".
                            withParam("ext_string1", if (isRichAuth) "0" else if (isWeiXin) "1" else "2")
                        }
                    )
                } catch (error: Throwable) {
                    Logger2.e(TAG, "submitEventByte LOGIN_RESULT onFailure $error")
                }
                return true
            }
        } catch (error: Throwable) {
            // Any exception above falls through to the failure handling below.
            ResultRouter.logError("loginSuccess onFailure ", TAG, error)
        }

        // Failure path: the raw response is parsed again as generic HTTP data for its code and
        // message.
        val loginResult = AgentUseApi.parseHttpData(loginResultJson)
        try {
            withMain {
                // Only a positive code with a non-empty msg shows the server text; e.g. code 0 or
                // an empty msg shows the generic failure toast.
                if (loginResult.code > 0) {
                    if (loginResult.msg.isNotEmpty()) {
                        toastCenter(
                            this@LoginActivity, loginResult.msg
                        )
                    } else {
                        toastCenter(
                            this@LoginActivity, "登录失败，请重试！！！"
                        )
                    }
                } else {
                    toastCenter(
                        this@LoginActivity, "登录失败，请重试！！！"
                    )
                }
            }

            // Failure event carries ext_int1 "0" and the server msg.
            EventManager.getSubmitter().submitEventByte(
                "login_result", EventParam().apply {
                    withParam("ext_int1", "0")
                    withParam("ext_string1", loginResult.msg)
                }
            )
        } catch (error: Throwable) {
            ResultRouter.logError("submitEventByte LOGIN_RESULT onFailure ", TAG, error)
        }

        return false

    }
}

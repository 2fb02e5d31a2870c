package com.selsarix.agent.butler.user.login.view

import android.app.Activity
import android.content.Context
import app.account.toastCenter
import app.player.log.Logger2
import com.ralvifen.cooui.component.event.LiveDataBus
import com.rich.oauth.callback.TokenResultCallback
import com.rich.oauth.core.RichAuth
import com.selsarix.agent.butler.dialog.LoginLoadingDialog

/**
 * 一键登录: pre-login runs when the app starts without an account; a login tap then opens the
 * carrier's authorisation page with [RichAuthContentView]. The login answer is posted on the
 * LiveDataBus to the welcome page, or to the bind-mobile page when [getRichAuthToken] is asked to
 * bind.
 */
object RichAuthPageView {
    private const val TAG = "RichAuthPageView"

    // 运营商类型 "1" to "4" and the attribution each shows; any other type keeps the view's text.
    private val OPERATORS = mapOf(
        "1" to "中国移动提供认证服务",
        "2" to "中国联通提供认证服务",
        "3" to "中国电信提供认证服务",
        "4" to "中国移动香港提供认证服务"
    )

    var loadingDialog: LoginLoadingDialog? = null

    // Set while a pre-login runs; reset on both its outcomes.
    var initializing = false

    var richAuthPreLogin = false

    // A token asked for before pre-login finished; PreLoginResultHandler asks again on success.
    var tokenLoginPending = false

    lateinit var curActivity: Activity

    private var bindMobile = false

    @JvmStatic
    fun init(context: Context) {
        if (initializing || richAuthPreLogin) return
        initializing = true
        RichAuth.getInstance().preLogin(context, PreLoginResultHandler(context))
    }

    @JvmStatic
    @JvmOverloads
    fun getRichAuthToken(activity: Activity, bindMobile: Boolean = false) {
        curActivity = activity
        this.bindMobile = bindMobile
        if (!richAuthPreLogin) {
            tokenLoginPending = true
            init(activity.applicationContext)
            return
        }
        tokenLoginPending = false
        RichAuth.getInstance().login(
            activity,
            RichAuthContentView(activity).apply {
                OPERATORS[RichAuth.getInstance().getOperatorType(activity)]?.let { setOperator(it) }
            },
            LoginClickListener(),
            AuthPageInCallback(),
            object : TokenResultCallback {
                override fun getTokenSuccess(token: String?) {
                    Logger2.i(TAG, "getTokenSuccess bindMobile = ${this@RichAuthPageView.bindMobile}")
                    loadingDialog?.dismiss()
                    // The welcome page's login and bind events.
                    val event = if (this@RichAuthPageView.bindMobile) "EVENT_WEIXIN_BIND_SUCCESS"
                    else "EVENT_RICH_AUTH_LOGIN_SUCCESS"
                    curActivity.runOnUiThread {
                        LiveDataBus.get().with(event, String::class.java).value = token
                    }
                }

                override fun getTokenFailure(report: String?) {
                    Logger2.i(TAG, "getTokenFailure = $report")
                    loadingDialog?.dismiss()
                    showErrorToast(curActivity, report)
                }
            })
    }

    /**
     * Shown only once the user asked for one-click login; a failed pre-login at start stays silent.
     */
    @JvmStatic
    fun showErrorToast(context: Context, message: String?) {
        Logger2.i(TAG, "showErrorToast = $message")
        if (!::curActivity.isInitialized) return
        tokenLoginPending = false
        curActivity.runOnUiThread { toastCenter(curActivity, "一键登录失败，请使用其他方式登录") }
    }
}

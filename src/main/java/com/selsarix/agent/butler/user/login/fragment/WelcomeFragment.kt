/*
 * Builds the welcome login screen, which offers rich-auth, phone and WeiXin login behind a
 * privacy-consent toggle. initListener wires the views to private handlers. The phone and WeiXin
 * handlers go ahead only when isAgreePrivacy is set; otherwise they open LoginPrivacyDialog, whose
 * callback sets consent and resumes the same action. Login results arrive as strings on
 * LiveDataBus under the companion's keys and are passed to LoginActivity while loadingDialog is
 * shown. The bind observer is registered with observeForever in initListener and removed in
 * onDestroy, and the animation plays in onResume and stops in onDestroy.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import app.account.toastCenter
import app.net.HttpApi
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.databinding.FragmentLoginWelcomeBinding
import com.selsarix.agent.butler.dialog.LoginLoadingDialog
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.login.LoginPrivacyDialog
import com.selsarix.agent.butler.user.login.view.RichAuthPageView
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.wx.WXHelper
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class WelcomeFragment : BaseVBFragment<FragmentLoginWelcomeBinding>()  {

    // Whether the user has accepted the user agreement and privacy policy
    private var isAgreePrivacy = false
    /**
     * Built on first show() rather than at construction, so getContextEx() runs only once the
     * fragment is attached and a login is under way.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    /**
     * Kept in a field because the same instance must be passed to removeObserver in onDestroy; a
     * fresh lambda there would not match the registered observer.
     */
    private val bindObserver = Observer<String> { onWeiXinBindSuccess(it) }

    private fun onRichAuthClick(view: View) {
        activity?.let { RichAuthPageView.getRichAuthToken(it) }
    }

    private fun onAgreeToggleClick(view: View) {
        // Flips consent and redraws the icon from the new value, so the flag and the icon image
        // stay in step.
        isAgreePrivacy = !isAgreePrivacy
        binding.ivIcon.setImageResource(
            if (isAgreePrivacy) R.drawable.ic_login_agree_privacy
            else R.drawable.ic_login_unagree_privacy
        )
    }

    /**
     * The string "true" means binding succeeded and returns to the main activity. Any other
     * payload is parsed for an error message, shown as a toast (with a fixed fallback when msg is
     * empty), and then the host LoginActivity, if that is the host, goes back to the bind-mobile
     * step.
     */
    private fun onWeiXinBindSuccess(result: String) {
        if ("true"==result){
            activity?.apply {
                AgentUseApi.backToMainActivity(this)
            }
        }else{
            val userInfo = AgentUseApi.parseHttpData(result)
            activity?.apply {
                var msg = userInfo.msg
                if (msg.isEmpty()){
                    msg = "服务异常，请重试"
                }
                toastCenter(msg)
            }
            (activity?.let { it as? LoginActivity })?.backBindMobile()
        }
    }

    private fun onWeiXinLoginSuccess(result: String) {
        weiXinReqSuccess(result)
    }

    private fun onRichAuthLoginSuccess(result: String){
        // The dialog is dismissed only after loginSuccess returns inside the coroutine, so it
        // stays up for the whole call.
        launch {
            loadingDialog.show()
            (activity as? LoginActivity)?.loginSuccess(result, false, true)
            loadingDialog.dismiss()
        }
    }

    /**
     * Consent given through the dialog also sets the flag and the icon, so later clicks skip the
     * dialog. A refusal leaves everything unchanged.
     */
    private fun onPhoneAgreeSuccess(isAgree: Boolean) {
        if (isAgree) {
            isAgreePrivacy = true
            binding.ivIcon.setImageResource(R.drawable.ic_login_agree_privacy)
            (activity as? LoginActivity)?.navigateToPhoneLogin()
        }
    }

    private fun onWeixinAgreeSuccess(isAgree: Boolean) {
        if (isAgree) {
            isAgreePrivacy = true
            binding.ivIcon.setImageResource(R.drawable.ic_login_agree_privacy)
            // The installed-app check is repeated here because this callback resumes the WeiXin
            // path after consent.
            if (WXHelper.api.isWXAppInstalled){
                WXHelper.wxLogin()
            }else{
                context?.run { toastCenter("未安装微信，请先下载和安装微信") }
            }
        }
    }

    /**
     * Without consent the dialog is shown and the WeiXin check runs later in onWeixinAgreeSuccess,
     * not here.
     */
    private fun onWeixinLoginClick(view : View) {
        if (isAgreePrivacy){
            if (WXHelper.api.isWXAppInstalled){
                WXHelper.wxLogin()
            }else{
                context?.run { toastCenter("未安装微信，请先下载并安装微信") }
            }
        }else {
            activity?.let {
                LoginPrivacyDialog.show(it) { agree -> onWeixinAgreeSuccess(agree) }
            }

        }
    }
    private fun onPhoneLoginClick(view: View) {
        if (isAgreePrivacy) {
            (activity as? LoginActivity)?.navigateToPhoneLogin()
        } else {
            activity?.let { LoginPrivacyDialog.show(it) { agree -> onPhoneAgreeSuccess(agree) } }
        }
    }

    private fun createLoadingDialog() = LoginLoadingDialog(getContextEx(), "登录中")

    private fun setPrivacySpanText() {
        val privacyText = " 我已阅读并同意《用户协议》和《隐私政策》"
        // Span bounds come from indexOf plus the bracketed title's length of 6. In this text the
        // agreement title covers [8,14) and the policy title covers [15,21) of the 21 characters.
        // Editing either title or its brackets means changing the 6 as well.
        val spanStr = SpannableString(privacyText).apply {
            val agreementClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Logger2.i(TAG, "onClick: 用户协议")
                    val contextEx = this@WelcomeFragment.getContextEx()
                    val intent = Intent(contextEx, WebViewActivity::class.java)
                    arrayOf(
                        "url" to "https://policy.example/agreement.html",
                        "title" to "用户协议"
                    ).forEach { intent.makeParams(it) }
                    contextEx.startActivity(intent)
                }

                // The link is drawn bold, in the theme text color and without an underline,
                // instead of the default link style.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                    ds.color = getColor(EngineR.color.c_b_text1)
                    ds.isUnderlineText = false
                }
            }
            setSpan(agreementClick, privacyText.indexOf("《用户协议》"), privacyText.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val policyClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Logger2.i(TAG, "onClick: 隐私政策")
                    val contextEx = this@WelcomeFragment.getContextEx()
                    val intent = Intent(contextEx, WebViewActivity::class.java)
                    arrayOf(
                        "url" to "https://policy.example/privacy.html",
                        "title" to "隐私政策"
                    ).forEach { intent.makeParams(it) }
                    contextEx.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                    ds.color = getColor(EngineR.color.c_b_text1)
                    ds.isUnderlineText = false
                }
            }
            setSpan(policyClick, privacyText.indexOf("《隐私政策》"), privacyText.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvPrivacy.apply {
            text = spanStr
            // LinkMovementMethod is needed for ClickableSpan.onClick to fire, and the transparent
            // highlight hides the press tint.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * The dialog is shown on the calling thread before the IO coroutine starts. The finally block
     * switches to main, so the dialog is dismissed whether the token call succeeds, returns null
     * or throws.
     */
    private fun weiXinReqSuccess(code: String) {
        loadingDialog.show()
        launchIO {
            try {
                val result = HttpApi.externalToken(code)
                // A null token result ends the flow silently, with no toast and no login.
                if (result != null) (activity as? LoginActivity)?.loginSuccess(result, true)
            } catch (e: Exception) {
                Logger2.i(TAG, "externalToken onFailure $e")
            } finally {
                withMain {
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Returns true only when the SIM state is SIM_STATE_READY. If the lookup throws, it logs the
     * error and returns true, so a failure counts as having a SIM.
     */
    fun hasSimCard(context: Context): Boolean {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            Logger2.i(TAG, "hasSimCard ${tm.simState}")
            tm.simState == TelephonyManager.SIM_STATE_READY
        }catch (e : Throwable){
            Logger2.i(TAG, "hasSimCard onFailure $e")
            true
        }
    }
    override fun initListener() {
        binding.ivIcon.setOnClickListener { onAgreeToggleClick(it) }
        binding.tvLocalPhoneLogin.setOnClickListener { onRichAuthClick(it) }
        binding.ivPhoneLogin.setOnClickListener { onPhoneLoginClick(it) }
        binding.ivWeixinLogin.setOnClickListener { onWeixinLoginClick(it) }

        // The two login-result observers are bound to the fragment lifecycle and detach on their
        // own.
        LiveDataBus.get().with(EVENT_RICH_AUTH_LOGIN_SUCCESS,String::class.java)
            .observe(this){onRichAuthLoginSuccess(it)}
        LiveDataBus.get().with(EVENT_WEIXIN_LOGIN_SUCCESS,String::class.java)
            .observe(this){onWeiXinLoginSuccess(it)}
        // Unlike the two above, this one stays registered regardless of lifecycle until onDestroy
        // removes it.
        LiveDataBus.get().with(EVENT_WEIXIN_BIND_SUCCESS,String::class.java)
            .observeForever(bindObserver)
    }

    override fun initView() {
        binding.tvLocalPhoneLogin.setPreIcon(R.drawable.ic_local_phone_login,18.getDp(),18.getDp())
        binding.tvLocalPhoneLogin.background = CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill1))
            setRadius(44f.getDp())
        }
        // Loads the login animation from assets; playback starts in onResume and stops in
        // onDestroy.
        binding.garmeto.apply {
            setPath("assets://anim/login.pag")
            setRepeatCount(0)
        }
        setPrivacySpanText()
    }

    override fun initData() {
        // The page-view event is sent inside try so that a failure in the event submitter is only
        // logged and does not break the screen.
        try {
            EventManager.getSubmitter().submitEventByte("pageview_sys_enter", EventParam().apply {
                withParam("page_id_current", "5000010001")
                withParam("page_title_current", "欢迎引导页'")
            })
        }catch (e : Throwable){
            ResultRouter.logError("submitEventByte LOGIN_RESULT onFailure ",TAG,e )
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.get().with(EVENT_WEIXIN_BIND_SUCCESS,String::class.java)
            .removeObserver(bindObserver)
        // Runs after super.onDestroy(), so binding must still be reachable at this point.
        binding.garmeto.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.garmeto.play()
    }

    companion object{
        const val TAG = "WelcomeFragment"
        /**
         * These keys are the channel names passed to LiveDataBus.get().with in initListener and
         * onDestroy; any sender must use the same strings.
         */
        const val EVENT_WEIXIN_LOGIN_SUCCESS = "EVENT_WEIXIN_LOGIN_SUCCESS"
        const val EVENT_RICH_AUTH_LOGIN_SUCCESS = "EVENT_RICH_AUTH_LOGIN_SUCCESS"

        const val EVENT_WEIXIN_BIND_SUCCESS = "EVENT_WEIXIN_BIND_SUCCESS"

        // The click handlers as WelcomeClickListener calls them.
        @JvmStatic fun onAgreeToggleClick(f: WelcomeFragment, v: View) = f.onAgreeToggleClick(v)
        @JvmStatic fun onRichAuthClick(f: WelcomeFragment, v: View) = f.onRichAuthClick(v)
        @JvmStatic fun onPhoneLoginClick(f: WelcomeFragment, v: View) = f.onPhoneLoginClick(v)
        @JvmStatic fun onWeixinLoginClick(f: WelcomeFragment, v: View) = f.onWeixinLoginClick(v)
    }
}

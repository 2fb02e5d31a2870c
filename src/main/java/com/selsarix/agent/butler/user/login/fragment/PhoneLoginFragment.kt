/*
 * Runs the phone-number step of login, rebind and binding. The text watcher enables the next
 * button only for an 11-character number that matches the mainland pattern. A tap opens a
 * picture-code dialog, and its answer feeds getData. On a background thread, getData checks first
 * whether the number can register (only when inputNewMobile is set), then requests the SMS code
 * with codeKey and the answer, and on success hands mobile and codeKey to LoginActivity's
 * verify-code step. The constructor flags pick the texts and prefill, while isLoading, codeKey and
 * inputNewMobile carry state between clicks, the dialog callback and the lifecycle methods.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.account.toastCenter
import app.net.HttpApi
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.databinding.FragmentLoginPhoneBinding
import com.selsarix.agent.butler.setting.UserRegisteredDialog
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.login.LoginPicCodeDialog
import com.selsarix.agent.butler.user.login.view.PhoneNumberTextWatcher
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.delay
import app.player.log.Logger2
import java.util.UUID

/**
 * rebind drives the old-number/new-number sequence through onResume; mobileBind only changes the
 * title and subtitle in initView.
 */
class PhoneLoginFragment(val rebind: Boolean, val mobileBind: Boolean) : BaseVBFragment<FragmentLoginPhoneBinding>() {
    companion object {
        const val TAG = "PhoneLoginFragment"
        const val CODE_IP_LIMIT = 20223
        private const val CODE_PIC_CODE_ERROR = 20225

        /**
         * Eleven digits, starting with 1 and then 3 to 9: "13812345678" matches, while
         * "12812345678" and "1381234567" do not.
         */
        private const val CHINA_PHONE_REGEX = "^1[3-9]\\d{9}$"

        private const val STEP_1 = 10
        private const val STEP_1_1 = 11

        /**
         * LEN_MOBILE is compared after spaces are stripped, so "138 1234 5678" still counts as 11.
         */
        private const val LEN_MOBILE = 11
        private const val LEN_SMS_CODE = 6
        private const val LEN_PICTURE_CODE = 4
    }

    /**
     * Only flips the checkbox icon; no request path reads it.
     */
    private var isAgreePrivacy = false

    /**
     * A new UUID for every picture-code dialog; the same value goes to the dialog, to getSmsCode
     * and to navigateToVerifyCode, so all three refer to one challenge.
     */
    private var codeKey: String? = null

    /**
     * Set in onResume once an old-number code exists during rebind, and cleared in onStop; while
     * true, getData runs the register check and records AgentUseApi.rebindNewMobile.
     */
    var inputNewMobile = false

    override fun initData() {
        try {
            // A tracking failure is logged and swallowed, so it cannot stop fragment setup.
            EventManager.getSubmitter().submitEventByte("pageview_sys_enter",
                EventParam().apply {
                    withParam("page_id_current", "5000010002")
                    withParam("page_title_current", "账号登录页'")
                })
        } catch (e: Throwable) {
            ResultRouter.logError("initData submitEventByte PAGEVIEW_SYS_ENTER onFailure ", TAG, e)
        }
    }

    override fun initListener() {
        binding.ivIcon.setOnClickListener {
            isAgreePrivacy = !isAgreePrivacy
            binding.ivIcon.setImageResource(if (isAgreePrivacy) R.drawable.ic_login_agree_privacy else R.drawable.ic_login_unagree_privacy)
        }

        // The length check here is on the stripped text; the pattern check happens earlier, in the
        // watcher, which makes the button unclickable for bad numbers.
        binding.btnNext.setOnClickListener {
            val mobile = binding.edtMobile.text.toString().removeAllSpaces()
            if (mobile.length != LEN_MOBILE) {
                activity?.apply {
                    toastCenter(this, "请输入正确的手机号")
                }
                return@setOnClickListener
            }

            showPictureCode()
        }
    }

    /**
     * Lazy, so the dialog is built on first use with a context that is already attached.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(getContextEx()) }

    /**
     * Called from the picture-code dialog with the user's answer; the number is read again from
     * the field rather than passed in, so it reflects the field at the moment the dialog is
     * confirmed.
     */
    private fun getData(codeStr: String) {
        val mobile = binding.edtMobile.text.toString().removeAllSpaces()
        Logger2.i(TAG, "btnNext click edtMobile = $mobile")
        if (mobile.length != LEN_MOBILE) {
            activity?.apply {
                toastCenter(this, "请输入正确的手机号")
            }
            return
        }
        // Guards against a second request while one is in flight; each exit path below resets the
        // flag.
        if (isLoading) {
            activity?.apply {
                toastCenter(this, "获取数据中，请稍等")
            }
            return
        }
        isLoading = true
        loadingDialog.show()

        launch {
            withIO {
                if (inputNewMobile) {
                    // The !! turns a null reply into an exception, so runCatching treats it like a
                    // network failure and shows the service error.
                    val check = runCatching { HttpApi.checkCanRegister(mobile)!! }.getOrElse {
                        isLoading = false
                        withMain {
                            loadingDialog.dismiss()
                            showError("服务异常，请重新！！！")
                        }
                        return@withIO
                    }
                    // Any reply other than "true" (case ignored) means the new number cannot take
                    // the binding, and the registered-number dialog is shown instead of sending a
                    // code.
                    if (!"true".equals(check, ignoreCase = true)) {
                        parseHttpData(check)
                        isLoading = false
                        withMain {
                            loadingDialog.dismiss()
                            activity?.let {
                                UserRegisteredDialog.show(it)
                            }
                        }
                        return@withIO
                    }
                }

                // Any exception in this block, including the smsCode!! below on a null reply,
                // lands in onFailure and shows the service error.
                runCatching {
                    val smsCode = HttpApi.getSmsCode(mobile, codeKey, codeStr)
                    Logger2.i(TAG, "getSmsCode = $smsCode")
                    if ("true".equals(smsCode, ignoreCase = true)) {
                        runOnMain {
                            loadingDialog.dismiss()
                            (activity as? LoginActivity)?.navigateToVerifyCode(mobile, codeKey)
                            // The new number is stored only after the SMS request succeeded, so a
                            // failed request leaves the rebind target unchanged.
                            if (inputNewMobile) {
                                AgentUseApi.rebindNewMobile = mobile
                            }
                        }
                    } else {
                        val data = parseHttpData(smsCode!!)
                        withMain {
                            loadingDialog.dismiss()
                            Logger2.i(TAG, "httpData = ${data.code}, ${data.msg}")
                            // A positive code with a message shows the server's text; for example
                            // code 1 with msg "" or code 0 with any msg both show the generic
                            // retry text.
                            if (data.code > 0) {
                                if (data.msg.isNotEmpty()) {
                                    showError(data.msg)
                                } else {
                                    showError("获取验证码失败，请重试")
                                }
                            } else {
                                showError("获取验证码失败，请重试")
                            }
                        }
                    }
                }.onFailure {
                    withMain {
                        loadingDialog.dismiss()
                        showError("服务异常，请重新！！！")
                    }
                }
                // Reached after both the success and the failure branch of the SMS request; the
                // early returns above reset the flag themselves.
                isLoading = false
            }
        }
    }

    /**
     * Never returns null: null or empty input, or JSON that Gson rejects, yields a default
     * HttpData, so callers can read code and msg directly.
     */
    private fun parseHttpData(httpJson: String?): HttpData {
        var tmp: HttpData? = null
        if (!httpJson.isNullOrEmpty()) {
            tmp = try {
                JsonUtil.GSON.fromJson(httpJson, HttpData::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
        return tmp ?: HttpData()
    }

    /**
     * Makes the two bracketed titles in the consent line clickable; each opens WebViewActivity
     * with a url and title extra.
     */
    private fun setPrivacySpanText() {
        // 创建SpannableString对象
        val privacyText = " 我已阅读并同意《用户协议》和《隐私政策》"
        val spannableString = SpannableString(privacyText)

        // 设置点击事件和颜色
        val clickableSpanUserAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i(TAG, "onClick: 用户协议")
                val userAgreementUrl = "https://policy.example/cfg/user_agreement.html"
                val contextEx = getContextEx()
                val pairs = arrayOf("url" to userAgreementUrl, "title" to "用户协议")
                val intent = Intent(contextEx, WebViewActivity::class.java)
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                contextEx.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(com.selsarix.engine.ui.R.color.c_b_text1)
                ds.isUnderlineText = false // 不显示下划线
            }
        }
        val clickableSpanPrivacyAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i(TAG, "onClick: 隐私政策")
                val userAgreementUrl = "https://policy.example/cfg/privacy_policy.html"
                val contextEx = getContextEx()
                val pairs = arrayOf("url" to userAgreementUrl, "title" to "隐私政策")
                val intent = Intent(contextEx, WebViewActivity::class.java)
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                contextEx.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(com.selsarix.engine.ui.R.color.c_b_text1)
                ds.isUnderlineText = false // 不显示下划线
            }
        }


        val userAgreementText = "《用户协议》"
        // Both markers must stay inside privacyText; indexOf would return -1 otherwise, and
        // setSpan rejects a negative start.
        val AgreementIndex = privacyText.indexOf(userAgreementText)

        spannableString.setSpan(clickableSpanUserAgreement, AgreementIndex, AgreementIndex + userAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyAgreementText = "《隐私政策》"
        val privacyAgreementIndex = privacyText.indexOf(privacyAgreementText)
        spannableString.setSpan(clickableSpanPrivacyAgreement, privacyAgreementIndex, privacyAgreementIndex + privacyAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 将SpannableString设置到TextView上
        binding.tvPrivacy.text = spannableString
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance() // 使点击事件生效
        binding.tvPrivacy.highlightColor = 0 // 防止点击后出现背景色
    }


    /**
     * The shared layout is set up first, then the constructor flags choose the mode; rebind takes
     * priority over mobileBind.
     */
    override fun initView() {
        binding.clMoble.background = CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(48f.dp)
        }
        binding.edtMobile.apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            isCursorVisible = true
            addTextChangedListener(editTextWatcher)
            setOnEditorActionListener(editActionListener)
            background = null
        }
        binding.btnNext.background = btnBg
        setPrivacySpanText()

        if (rebind) {
            binding.tvLoginTitle.text = "换绑手机号"
            binding.tvTitle.text = "输入旧的手机号"
            binding.clPrivacy.visibility = View.GONE
            // Prefills the current number; setText also fires editTextWatcher, which sets
            // clickability and the tip from the loaded value.
            launch {
                val ep = AgentUseApi.getMobile()
                if (!ep.isNullOrEmpty()) {
                    binding.edtMobile.setText(ep)
                    binding.btnNext.background = btnClickBg
                }
            }
        } else if (mobileBind) {
            binding.tvTitle.text = "其他手机号码绑定"
            binding.tvSubtitle.text = "首次微信登录需绑定手机号后继续使用。"
        } else {
            // When LoginActivity reports needWelcome, the consent row is hidden for plain login.
            if ((activity as? LoginActivity)?.needWelcome == true) {
                binding.clPrivacy.visibility = View.GONE
            }
        }
    }


    /**
     * Lazy because it needs binding, which exists only once the view is created; initView attaches
     * it.
     */
    private val editTextWatcher by lazy {
        PhoneNumberTextWatcher(binding.edtMobile) {
            // Exactly 11 characters decides between valid and invalid; for example "12812345678"
            // hides the tip and shows tvError, while shorter input just resets to the neutral
            // state.
            if (it.length == LEN_MOBILE) {
                Logger2.i("lingj", "sss = $it, ${isValidChinaPhone(it)}")
                if (isValidChinaPhone(it)) {
                    binding.btnNext.isClickable = true
                    binding.tvLoginTip.visibility = View.VISIBLE
                    binding.tvError.visibility = View.GONE
                    binding.btnNext.background = btnClickBg
                } else {
                    binding.btnNext.isClickable = false
                    binding.tvLoginTip.visibility = View.GONE
                    binding.tvError.visibility = View.VISIBLE
                    binding.btnNext.background = btnBg
                }
            } else {
                binding.btnNext.background = btnBg
                binding.btnNext.isClickable = false
                binding.tvLoginTip.visibility = View.VISIBLE
                binding.tvError.visibility = View.GONE
            }
        }
    }


    /**
     * Returning false leaves the editor action to the default handling.
     */
    private val editActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        false
    }

    /**
     * Written on the IO path and read on the click path; it prevents overlapping SMS requests.
     */
    private var isLoading = false


    /**
     * Errors reuse tvLoginTip, which the watcher keeps visible for valid numbers, and turn its
     * text red.
     */
    private fun showError(message: String) {
        binding.tvLoginTip.text = message
        binding.tvLoginTip.setTextColor("#FF0000".getColor())
    }


    /**
     * Semi-transparent fill for the inactive button; btnClickBg below is the active look. Both are
     * lazy and reused across watcher callbacks.
     */
    private val btnBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#802C6EFF".getColor())
            setRadius(48f.dp)
        }
    }
    private val btnClickBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill1))
            setRadius(48f.dp)
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-empty old-number code means the old number was verified, so the same fragment now
        // collects the new number.
        if (rebind && AgentUseApi.rebindOldMobileCode.length > 0) {
            inputNewMobile = true
            binding.tvTitle.text = "输入新的手机号"
            binding.edtMobile.text.clear()
            binding.edtMobile.requestFocus()
        }
        showKeyboard(binding.edtMobile)
    }

    override fun onStop() {
        super.onStop()
        // Reset so the next onResume decides the mode again from rebindOldMobileCode.
        inputNewMobile = false
        if (binding.edtMobile.isFocused) {
            hideKeyboard(binding.edtMobile)
        }
    }

    /**
     * Focus is requested at once, but the soft keyboard is requested only after a 100 ms delay,
     * inside a coroutine.
     */
    private fun showKeyboard(editText: View) {
        try {
            editText.requestFocus()
            launch {
                delay(100)
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        } catch (e: Throwable) {
            ResultRouter.logError("showKeyboard onFailure ", TAG, e)
        }
    }

    private fun hideKeyboard(editText: View) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Each call replaces codeKey before the dialog shows, so a retry asks about a new challenge;
     * the return value is always false.
     */
    private fun showPictureCode(): Boolean {
        try {
            codeKey = UUID.randomUUID().toString()

            activity?.let {
                // The dialog's confirm callback receives the entered picture code and starts the
                // SMS request.
                LoginPicCodeDialog.show(it, "输入验证码", "为了您的账号安全,请完成以下认证", "请输入验证码", "取消", "获取验证码", codeKey!!) {
                    Logger2.i(TAG, "btnResend code = $it")
                    getData(it)
                }
            }
        } catch (e: Throwable) {
            Logger2.i(TAG, "showPictureCode onFailure $e")
        }
        return false
    }


    /**
     * Removes only plain spaces; other whitespace stays.
     */
    fun String.removeAllSpaces(): String {
        return this.replace(" ", "")
    }

    /**
     * Compiles the pattern on every call; the whole string must match.
     */
    fun isValidChinaPhone(phone: String): Boolean {
        return CHINA_PHONE_REGEX.toRegex().matches(phone)
    }
}

/*
 * Runs the screen where the user types an SMS code and sends each completed code down one of three
 * paths: binding a mobile to an account that has none, changing the bound mobile in two steps, or
 * logging in by mobile. The input widget's completion listener picks the path, runs the HTTP call
 * on the IO side, then switches to main to close the loading dialog and show an error text, a
 * toast or the next screen. isLoading brackets each request, and onResume reads it before
 * reopening the input. onResume also takes the current number from the hosting LoginActivity and
 * restarts the resend countdown, which onStop cancels.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.account.toastCenter
import app.net.HttpApi
import app.player.log.Logger2
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.databinding.FragmentLoginInputCodeBinding
import com.selsarix.agent.butler.dialog.LoginLoadingDialog
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.login.LoginPicCodeDialog
import com.selsarix.agent.butler.user.login.view.VerifyEditText
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * mobile is the starting number, message is passed on to the picture-captcha dialog and to
 * getSmsCode, and rebind switches on the change-number flow and its title.
 */
class VerifyCodeFragment(
    val mobile: String,
    val message: String,
    val rebind: Boolean
) : BaseVBFragment<FragmentLoginInputCodeBinding>() {

    /**
     * True from the start of a request until its result is handled; onResume skips reopening the
     * code input while it is set.
     */
    var isLoading = false
    /**
     * Kept so that showRetry and onStop can cancel a running countdown, so two countdowns never
     * write to the resend button at once.
     */
    private var waitingRetryJob: Job? = null

    /**
     * Starts as the constructor value and is replaced by updateMobile whenever the activity holds
     * a non-empty number; every request reads it.
     */
    var curMobile = mobile
    /**
     * Lazy, so the dialog is built on its first show, when the fragment already has a context.
     */
    private val loadingDialog: LoginLoadingDialog by lazy { LoginLoadingDialog( getContextEx(), "登录中") }

    override fun initListener() {
        // Typed digits are cleared first; only the captcha entered in the dialog reaches
        // resendMobileCode.
        binding.btnResend.setOnClickListener {
            binding.vInputCode.clearContent()
            activity?.let {
                LoginPicCodeDialog.show(it,"输入验证码","为了您的账号安全,请完成以下认证","请输入验证码","取消","获取验证码",message){
                    Logger2.i(TAG, "btnResend code = $it")
                    resendMobileCode(it)
                }
            }
        }

        binding.vInputCode.addInputCompleteListener(object : VerifyEditText.InputCompleteListener {
            override fun complete(content: String?) {
                Logger2.i(TAG, "addInputCompleteListener = ${AgentUseApi.mobile}")
                // Checked in order: binding wins when the account has no mobile and the activity
                // is in bind mode, then rebind, and otherwise a normal login.
                if(AgentUseApi.mobile.isEmpty() && (activity as? LoginActivity)?.isMobileBind == true){
                    // No mobile yet on the account: bind the current one and report the result
                    launchIO {
                        val data = HashMap<String,String>()
                        data["access_token"] = AgentUseApi.getAccessToken()
                        data["mobile"] = curMobile
                        // A null code is sent as an empty captcha.
                        data["captcha"]  = content ?: ""

                        val result =  HttpApi.bindMobile(data)
                        withMain {
                            // The raw server reply is posted unchanged; listeners on this key
                            // decide whether binding worked.
                            LiveDataBus.get().with("EVENT_WEIXIN_BIND_SUCCESS", String::class.java).value = result
                        }
                    }
                }else if(rebind){
                    // A null or empty code does nothing in the rebind flow.
                    if(content != null && content.isNotEmpty()){
                        // First completion stores the code for the old number and goes back; the
                        // next completion, with that code stored, sends both codes and the new
                        // number together.
                        if(AgentUseApi.rebindOldMobileCode.isEmpty()){
                            AgentUseApi.rebindOldMobileCode = content
                            (activity as? LoginActivity)?.onBackPressed()
                        }else{
                            isLoading = true
                            loadingDialog.show()
                            launch {
                                withIO {
                                    Logger2.i(TAG, "mobile = $curMobile, tt = ${AgentUseApi.rebindNewMobile}")
                                    // Any failure is logged and turned into null, which then takes
                                    // the failure branch below.
                                    val result = try { HttpApi.rebindMobile(AgentUseApi.getAccessToken(),AgentUseApi.rebindOldMobileCode,AgentUseApi.rebindNewMobile,content) } catch (t: Throwable) { Logger2.e(TAG, "rebindMobile", t); null }
                                    withMain {
                                        isLoading = false
                                        loadingDialog.dismiss()
                                        // Only the exact string "true" counts as success; null or
                                        // any other reply is parsed for a server message.
                                        if("true" != result){
                                            val data = parseHttpData(result)
                                            // A reply with a positive code and a non-empty msg
                                            // shows the server text; a code of 0 or an empty msg
                                            // shows the fixed retry text.
                                            if(data.code > 0 && data.msg.isNotEmpty()){
                                                activity?.let {
                                                    toastCenter(it,data.msg)
                                                }
                                            }else{
                                                activity?.let {
                                                    toastCenter(it,"新手机绑定校验失败，请重试")
                                                }
                                            }
                                        }else{
                                            // User info is refreshed before moving to the success
                                            // screen.
                                            AgentUseApi.refreshUserInfo(AgentUseApi.getAccessToken())
                                            (activity as? LoginActivity)?.navigateToRebindSuccess()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    isLoading = true
                    loadingDialog.show()
                    launch {
                        withIO {
                            try {
                                val result = HttpApi.loginByMobile(curMobile, content)
                                Logger2.i(TAG, "loginResult = $result")
                                var isSuccess = false
                                (activity as? LoginActivity)?.let {
                                    // Only LoginActivity judges the reply; under any other host
                                    // isSuccess stays false and the reply is shown as an error.
                                    isSuccess = it.loginSuccess(result!!)
                                }
                                if(!isSuccess){
                                    withMain {
                                        val data = parseHttpData(result!!)
                                        if(data.code > 0 && data.msg.isNotEmpty()){
                                            binding.tvError.text = data.msg
                                        }else{
                                            binding.tvError.text = "获取验证码失败，请重试"
                                        }
                                    }
                                }
                                // Runs after both success and failure, so the next attempt starts
                                // with an empty input.
                                withMain {
                                    loadingDialog.dismiss()
                                    isLoading = false
                                    binding.vInputCode.clearContent()
                                }
                            }catch(t:Throwable){
                                // Any exception from the request or from handling its reply ends
                                // here: the dialog closes, isLoading resets and a fixed error text
                                // is shown.
                                withMain {
                                    loadingDialog.dismiss()
                                    isLoading = false
                                    binding.tvError.text = "服务异常，请重新！！！"
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Gives the parsed HttpData, or a default one for null, empty or unreadable JSON, so callers
     * can read code and msg without null checks.
     */
    fun parseHttpData(httpJson:String?): HttpData {
        var data: HttpData? = null
        if(!httpJson.isNullOrEmpty()){
            try {
                data = JsonUtil.GSON.fromJson(httpJson, HttpData::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
            }
        }
        return data ?: HttpData()
    }
    /**
     * Asks for a new SMS to curMobile, passing message and the captcha typed in the picture
     * dialog.
     */
    private fun resendMobileCode(picCode: String) {

        isLoading = true
        loadingDialog.show()
        launch {
            withIO {
                val code = try { HttpApi.getSmsCode(curMobile,message,picCode) } catch (t: Throwable) { Logger2.e(TAG, "getSmsCode", t); null }
                Logger2.i(TAG, "getSmsCode = $code")
                // On "true" the dialog just closes; null or any other reply closes it and shows a
                // toast.
                if ("true" == code) {
                    runOnMain {
                        loadingDialog.dismiss()
                    }
                }else{
                    runOnMain {
                        showSendFailure()
                    }
                }
                // Reset on the IO side, after the UI updates have been posted to main.
                isLoading = false
            }
        }
    }
    private fun showSendFailure(){
        loadingDialog.dismiss()
        activity?.let {
                toastCenter(it,"手机验证码发送失败，请重试")
            }
    }
    private fun hideKeyboard(view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Errors from focusing or from the input method are logged through ResultRouter, not thrown.
     */
    private fun showKeyboard(view: View) {
        try{
            view.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }catch (t:Throwable){
            ResultRouter.logError(
                "showKeyboard onFailure ",
                TAG,
                t
            )
        }
    }

    private fun showRetry(){
        // The button stays unclickable until the countdown reaches 0, and any earlier countdown is
        // stopped first.
        binding.btnResend.isClickable = false
        waitingRetryJob?.cancel()

        // Count down from 59s, then re-enable the resend button
        waitingRetryJob = flow<Int> {
            // Sixty ticks one second apart; the button text is set before each emit, so the
            // collector only has to react to 0.
            for(i in 59 downTo 0){
                binding.btnResend.text = "重新获取(${i}s)"
                emit(i)
                delay(1000)
            }
        }.launchIn(this) {
            // At 0 the button becomes clickable again and is restyled with the brand fill, a 30 dp
            // radius and the normal text color.
            if(it == 0){
                binding.btnResend.isClickable = true
                binding.btnResend.text = "重新获取验证码"

                binding.btnResend.background = CCDefultBackground(context).apply {
                    setBgColor(getColor(R.color.brand_fill1))
                    setRadius(getDp2(30).toFloat())
                }
                binding.btnResend.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
            }
        }
    }

    override fun initView() {

        if(rebind){
            binding.tvLoginTitle.text = "换绑手机号"
        }

        // The number is shown with a "+86 " prefix; onResume may replace it later.
        VerifyUtils.setConcatenatedText("+86 ",curMobile,binding.tvPhone)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen clears the digits and stops the countdown; onResume restarts the
        // countdown.
        binding.vInputCode.clearContent(false)
        waitingRetryJob?.cancel()

    }



    override fun onResume() {
        super.onResume()
        // A null or empty number from the activity leaves curMobile unchanged.
        updateMobile((activity as? LoginActivity)?.curMobile)

        if(rebind){
            // After the first rebind step the screen verifies the new number, so that number
            // replaces the one shown.
            if(AgentUseApi.rebindOldMobileCode.isNotEmpty() && AgentUseApi.rebindNewMobile.isNotEmpty()){
                VerifyUtils.setConcatenatedText("+86 ",AgentUseApi.rebindNewMobile,binding.tvPhone)
            }
        }

        binding.tvError.text = ""
        // Each resume starts a fresh 59-second wait before resending is allowed.
        showRetry()
        if(!isLoading){
            launch {
                // The input opens 100 ms after resuming, and only when no request is running.
                delay( 100)
                binding.vInputCode.show()
            }
        }
    }
    private fun updateMobile(mobile: String?){
        // Only a non-empty number replaces curMobile and the shown text.
        if(mobile != null && mobile.isNotEmpty()){
            curMobile = mobile
            VerifyUtils.setConcatenatedText("+86 ",curMobile,binding.tvPhone)
        }
    }

    companion object{
        const val TAG = "VerifyCodeFragment"
    }

    override fun initData() {

    }
}

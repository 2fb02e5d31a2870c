/*
 * Runs an SMS identity check, then either restarts mobile rebinding or logs the user out and
 * clears chat history. On start it fetches the account mobile. The retry control asks the server
 * for an SMS code. If the server first demands a picture code, showPictureCode parses a key,
 * downloads the image on the IO thread and reveals the code area. Tapping the image reloads it
 * with the stored key. getData and showPictureCode share codeKey, isLoading and one loading
 * dialog.
 */
package com.selsarix.agent.butler.setting.framgent

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.databinding.FragmentDeleteUserVerifyBinding
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.account.getRoundDrawable
import app.account.parseCodeKey
import app.account.toastCenter
import app.player.log.Logger2
import app.net.HttpApi

class SettingIdentityVerifyFragment : BaseVBFragment<FragmentDeleteUserVerifyBinding>() {
    /**
     * Set only by a non-refresh showPictureCode call; getData sends it with the SMS request, and
     * an image refresh reuses it.
     */
    private var codeKey: String? = null
    /**
     * Busy guard shared by getData and showPictureCode; it is written from both IO and main
     * coroutines.
     */
    var isLoading = false
    /**
     * Read only by the Next handler: true restarts mobile rebinding, false logs out and clears
     * history.
     */
    var isRebind = false

    /**
     * getData sends whatever value this holds when it runs.
     */
    var mobile: String = ""

    private val loadingDialog by lazy {
        LoadingDialog(getContextEx())
    }

    /**
     * Same red as btnClickBg but with 0x80 alpha, used as the dim state of the Next button.
     */
    private val btnBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#80FF3636".getColor())
            setRadius(8f.dp)
        }
    }


    private val btnClickBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#FF3636".getColor())
            setRadius(8f.dp)
        }
    }


    /**
     * Both input fields share this watcher, so it checks only the field that just changed; typing
     * 4 characters into edtCode lights the button even if edtMobile is empty.
     */
    private val editTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                if (it.length >= 4) {
                    binding.btnNext.background = btnClickBg
                } else {
                    binding.btnNext.background = btnBg
                }
            }
        }
    }

    /**
     * Returning false lets the keyboard action fall through to default handling.
     */
    private val editActionListener = TextView.OnEditorActionListener { _, _, _ ->
        false
    }


    override fun initData() {

    }

    override fun initView() {
        // The button starts dim until a field reaches 4 characters.
        binding.btnNext.background = btnBg

        launch {
            val mobileFetch = AgentUseApi.getMobile()
            // On a null or empty result the subtitle keeps its layout text and mobile stays
            // unchanged.
            if (mobileFetch != null && mobileFetch.isNotEmpty()) {
                this@SettingIdentityVerifyFragment.mobile = mobileFetch
                binding.tvSubTitle.text = "请输入${mobileFetch}收到的短信验证码，以验证身份"
            }
        }


        // Both fields get identical setup, so the variable is reused for the second one.
        var editText = binding.edtMobile
        editText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        editText.isCursorVisible = true
        editText.addTextChangedListener(editTextWatcher)
        editText.setOnEditorActionListener(editActionListener)

        editText.background = CCDefultBackground(editText.context).apply {
            setBgColor(Color.WHITE)
            setRadius(12f.dp)
        }

        editText = binding.edtCode
        editText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        editText.isCursorVisible = true
        editText.addTextChangedListener(editTextWatcher)
        editText.setOnEditorActionListener(editActionListener)

        editText.background = CCDefultBackground(editText.context).apply {
            setBgColor(Color.WHITE)
            setRadius(12f.dp)
        }

        binding.tvMobileRetry.background = CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill7))
            setRadius(4f.dp)
        }
        // The retry control starts the SMS request flow in getData.
        binding.tvMobileRetry.setOnClickListener {
            getData()
        }
    }

    override fun initListener() {
        binding.vCodeImage11.setOnClickListener {

            // The typed picture code is cleared because it belongs to the image being replaced.
            binding.edtCode.text.clear()
            launchIO {
                // With isRefresh true, the stored codeKey is reused instead of parsed, and the
                // dialog is hidden afterwards whatever the outcome.
                showPictureCode(codeKey, true)

                runOnMain {
                    loadingDialog.hide()
                }
            }
        }

        binding.btnNext.setOnClickListener {
            if (isRebind) {
                (activity as? SettingActivity)?.backToSettingPhoneFragment()
                AgentUseApi.rebindMobile(getContextEx())
            } else {
                // Logout and history clearing finish in order before navigating away.
                launch {
                    AgentUseApi.logout()
                    ChatHistoryRepository(getContextEx()).clearHistory()
                    (activity as? SettingActivity)?.navigateToDeleteUserTipFragment()
                }
            }
        }
    }


    /**
     * Outcomes: "true" only hides the dialog; null shows a generic failure toast; any other reply
     * is parsed, and code 20223 tries the picture-code path first.
     */
    private fun getData() {
        val edtCode = binding.edtCode.text.toString()
        Logger2.i(TAG, "btnNext click edtMobile = $mobile, code length = ${edtCode.length}")
        if (isLoading) {
            activity?.toastCenter("获取数据中，请稍等")
            return
        }
        isLoading = true
        loadingDialog.show()
        launch {
            withIO {
                // edtCode holds the typed picture code, and codeKey stays null until a picture has
                // been requested.
                val data = HttpApi.getSmsCode(mobile, codeKey, edtCode)
                Logger2.i(TAG, "getSmsCode = $data")
                if ("true" == data) {
                    runOnMain {
                        loadingDialog.hide()
                    }
                } else if (data == null) {
                    withMain {
                        loadingDialog.hide()
                        activity?.toastCenter("获取验证码失败，请重试")
                    }
                } else {
                    val result = AgentUseApi.parseHttpData(data)

                    // 20223: the server asks for a picture code first
                    if (result.code == 20223) {
                        // When the picture is shown, that method has already hidden the dialog, so
                        // the toast step is skipped.
                        if (showPictureCode(result.msg, false)) {
                            isLoading = false
                            return@withIO
                        }
                    }
                    withMain {
                        loadingDialog.hide()
                        // The server message is shown only for a positive code with a non-empty
                        // msg; otherwise the generic failure text appears.
                        if (result.code > 0 && result.msg.isNotEmpty()) {
                            activity?.toastCenter(result.msg)
                        } else {
                            activity?.toastCenter("获取验证码失败，请重试")
                        }
                    }
                }
                // Every path reaches this line except a successful picture display, which clears
                // the flag earlier.
                isLoading = false
            }
        }
    }

    /**
     * Performs a blocking HTTP call on the calling thread, so it is called only from IO
     * coroutines. It returns true when the image is shown or a refresh is refused as busy, and
     * false when there is no key or no image data.
     */
    fun showPictureCode(data: String?, isRefresh: Boolean = false): Boolean {
        if (isLoading && isRefresh) {
            runOnMain {
                activity?.toastCenter("获取数据中，请稍等")
            }

            return true
        }

        isLoading = true
        runOnMain {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
        }
        // A refresh keeps the previous key.
        if (!isRefresh) {
            codeKey = parseCodeKey(data)
        }

        if (codeKey == null || codeKey?.isEmpty() == true) {
            return false
        }

        val byteArray = HttpApi.getPictureCode(codeKey, 72.dp2.toString(), 36.dp2.toString())


        // The flag is cleared before the image check, so a failed download does not leave the busy
        // guard set.
        isLoading = false

        if (byteArray == null || byteArray.isEmpty()) {
            // Only refreshes toast here; a failed first load is reported by getData's failure
            // toast.
            if (isRefresh) {
                runOnMain {
                    activity?.toastCenter("图形验证码刷新失败，请重新")
                }
            }
            return false
        }

        runOnMain {
            loadingDialog.hide()
            // The button is dimmed again because a new picture code has to be typed.
            binding.btnNext.background = btnBg
            binding.clCode.visibility = View.VISIBLE

            binding.vCodeImage11.background = getRoundDrawable(
                getContextEx(), byteArray
            )
        }

        return true
    }

    companion object {
        public const val TAG = "SettingIdentityVerifyFragment"
    }
}

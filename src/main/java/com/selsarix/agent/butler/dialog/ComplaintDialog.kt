/*
 * Shows a bottom report form for one chat item, where the user picks one of eight reason tags,
 * writes a description and sends both with device details to the server. initView wires the tags,
 * the text box and the confirm button. Tag clicks and text changes both read curSelectTagItem and
 * the input text to decide when the confirm button gets its active look. The confirm click sends a
 * signed request off the main thread, dismisses on result code 0 and otherwise allows another try,
 * while onStart and an insets listener make the window full-screen and keep the card above the
 * keyboard.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogComplaintBinding
import com.selsarix.agent.butler.push.CCosImpl
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import java.lang.reflect.Type
import app.player.log.Logger2
import signature.SignatureHelper

/**
 * Holds the reported chat item; its dialogId and type go into the request body.
 */
class ComplaintDialog(//举报的数据
    var chatData: ChatData<*>
) :
    BaseBottomDialog<DialogComplaintBinding>() {
    private val tagItems: MutableList<CCTextView?> = ArrayList<CCTextView?>()

    /**
     * The tag the user last clicked. It is null until the first click, and submission is refused
     * while it is null.
     */
    private var curSelectTagItem: CCTextView? = null

    /**
     * Set when a request starts and cleared only on failure, so repeated taps cannot send a second
     * request while one is running. On success the dialog is dismissed instead.
     */
    private var isSubmitting = false

    /**
     * Built lazily because a DialogFragment has no context before it is attached. The first radius
     * value comes from VerifyUtils.setBackgroundColorDp, the next three are 20 dp and the last
     * four are zero.
     */
    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setRadius(
                floatArrayOf(
                    VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 20),
                    20.getDp2().toFloat(),
                    20.getDp2().toFloat(),
                    20.getDp2().toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
    }

    //按钮默认背景
    private val btnDefaultBg: CCDefultBackground by lazy {
        // Shown at start and whenever the text is empty. The same instance is reused for every
        // switch back.
        CCDefultBackground(context)
            .setRadius(getDp2(22).toFloat())
            .setBgColor(Color.parseColor("#1A000000"))
    }

    //按钮可点击状态背景
    private val btnCanClickBg: CCDefultBackground by lazy {
        CCDefultBackground(context)
            .setRadius(getDp2(22).toFloat())
            .setBgColors(
                Color.parseColor("#E54A59FF"),
                Color.parseColor("#4A59FF"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        try {
            // context is null once the fragment is detached; the cast then throws, and the catch
            // logs it so dismiss still completes.
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
        } catch (e: Exception) {
            Logger2.e(TAG, "hideKeyboard()", e)
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            binding.etInput,
            InputMethodManager.SHOW_IMPLICIT
        )
        // The input type is set to multi-line text each time the keyboard is shown.
        binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    //设置item样式
    private fun setItemBg(tv: CCTextView) {
        // Unselected look of a tag; the click listener below restores this same look on the
        // previously chosen tag.
        tv.setBackground(
            CCDefultBackground(context)
                .setBgColor(Color.TRANSPARENT)
                .setBorderWidth(1.getDp2())
                .setBordeColor(Color.parseColor("#26000000"))
                .setRadius(getDp2(12).toFloat())
        )
        // Selection is single-choice: the old tag is reset, then the clicked one is highlighted
        // and stored. Clicking the chosen tag again only reapplies the highlight, so a choice can
        // be changed but never cleared. Together with onTextChanged, this turns the button active
        // whichever comes first, the tag or the text.
        tv.setOnClickListener {
            //先将上一个选中的恢复默认背景
            curSelectTagItem?.let { itembut ->
                itembut.setBackground(
                    CCDefultBackground(context)
                        .setBgColor(Color.TRANSPARENT)
                        .setBorderWidth(1.getDp2())
                        .setBordeColor(Color.parseColor("#26000000"))
                        .setRadius(getDp2(12).toFloat())
                )
            }

            //设置当前的背景
            tv.setBackground(
                CCDefultBackground(context).apply {
                    setRadius(
                        BackgroundHelper.styleBackground(
                            "#1A4A59FF", this, 0, 12
                        ).toFloat()
                    )
                }
            )
            curSelectTagItem = tv

            //如果输入框有内容，则按钮可点击样式
            if (!binding.etInput.text.isNullOrEmpty()) {
                binding.tvConfirm.setBackground(btnCanClickBg)
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.root.setBackgroundColor(getColor(com.selsarix.engine.ui.R.color.c_b_text6))
        binding.clContent.setBackground(bg)

        // The card animates itself because onStart turns the window animations off.
        binding.clContent.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_in_up
            )
        )
        // All eight tags get the same style and single-select listener; the chosen tag's visible
        // text is later sent as the reason name.
        setItemBg(binding.tvItem1)
        setItemBg(binding.tvItem2)
        setItemBg(binding.tvItem3)
        setItemBg(binding.tvItem4)
        setItemBg(binding.tvItem5)
        setItemBg(binding.tvItem6)
        setItemBg(binding.tvItem7)
        setItemBg(binding.tvItem8)

        binding.ivClose.setOnClickListener({ v ->
            dismiss()
        })

        binding.etInput.setBackground(
            CCDefultBackground(context)
                .setBgColor(Color.TRANSPARENT)
                .setBorderWidth(1.getDp2())
                .setBordeColor(Color.parseColor("#26000000"))
                .setRadius(getDp2(12).toFloat())
        )
        binding.etInput.setOnClickListener({ v ->
            showKeyboard()

        })

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the counter and the button look in step with the text. Empty text always
            // resets the button to the default look, even when a tag is chosen; otherwise the
            // active look needs a chosen tag. For example, typing "abc" shows "3/200". This
            // listener does not cut the text at 200.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.tvInputSize.setText("0/200")
                    binding.tvConfirm.setBackground(btnDefaultBg)
                } else {
                    binding.tvInputSize.setText("${s.length}/200")
                    if (curSelectTagItem != null) {
                        binding.tvConfirm.setBackground(btnCanClickBg)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.tvConfirm.setBackground(btnDefaultBg)
        // The button's look is only a visual cue and its listener is always attached. The three
        // checks below are therefore what actually blocks an incomplete or repeated submission.
        binding.tvConfirm.setOnClickListener({ v ->

            //提交
            if (!isSubmitting && curSelectTagItem != null && !binding.etInput.text.isNullOrEmpty()) {

                // Set before launching, so a second tap during the request fails the guard.
                isSubmitting = true
                launch {
                    // The block's last value, either the parsed reply or null, becomes result,
                    // which is checked after withIO returns.
                    val result = withIO {
                        val map: MutableMap<String, String?> =
                            LinkedHashMap<String, String?>()
                        // The signature entries for the submit path fill the map, which is passed
                        // to submitComplaintInfo along with the body.
                        val signMap = SignatureHelper.postMethodSign(
                            UserDevicesManager.APP_ID,
                            UserDevicesManager.APP_SECRET,// 设置应用私钥
                            "/udm_api/tipoff/submit"
                        )
                        map.putAll(signMap)


                        //request body
                        var chatDialogId: String = chatData.dialogId
                        // For example, a 40-character dialogId is cut to its first 32 characters;
                        // ids of 32 characters or fewer are sent unchanged.
                        if (chatDialogId.length > 32) {
                            chatDialogId = chatDialogId.subSequence(0, 32).toString()
                        }

                        var appOpenId: String = AgentUseApi.getOpenId()

                        var chatType: String = chatData.type.toString()
                        // The reason is sent as the tag's visible text, not as an index.
                        var tipTypeName: String = curSelectTagItem?.text.toString()
                        var tipoffContent: String =
                            binding.etInput.text.toString()
                        // device_id, model, OS release and app version code describe the reporting
                        // device.
                        var deviceInfo: DeviceInfo = DeviceInfo(
                            device_id = CcSystemUtil.getAndroidId(),
                            model = CcSystemUtil.getModel(),
                            os_version = Build.VERSION.RELEASE,
                            app_version = CcAppUtil.getVersionCode().toString()
                        )


                        var complaintBean: ComplaintBean = ComplaintBean(
                            appOpenId,
                            chatType,
                            chatDialogId,
                            tipTypeName,
                            tipoffContent,
                            deviceInfo
                        )

                        // A failed request or an unparsable reply is logged and gives null.
                        runCatching {
                            // 提交举报信息，并解析返回结果
                            withIO {

                                // The TypeToken2 subclass keeps the full generic type
                                // HttpResult<String?>, so JsonUtil can parse the raw reply string
                                // into it.
                                val typeToken: Type =
                                    object : TypeToken2<HttpResult<String?>?>() {}.type
                                // The service returns the reply as a JSON string, which is parsed
                                // on the next step.
                                val jsonElement: String? = HomeServerEntry.USER_DEVICE_PATH.service
                                    .submitComplaintInfo(map as Map<String, String>, complaintBean)

                                JsonUtil.fromJson<HttpResult<String?>?>(
                                    jsonElement,
                                    typeToken
                                )
                            }
                        }.onFailure {
                            Logger2.e(TAG, ": ", it)
                        }.getOrNull()

                    }

                    // The dialog closes once the server has taken the report. A failed request or
                    // an error reply is shown, and the dialog stays open so it can be sent again.
                    if (result?.code == 0) {
                        dismiss()
                    } else {
                        isSubmitting = false
                        ToastUtils.showShort("提交失败，请重试")
                    }
                }

            }


        })
        // Runs on every inset change, including keyboard show and hide. The card's bottom margin
        // is set to the keyboard height so the card sits on top of the keyboard. With the keyboard
        // hidden the ime inset is 0 and the margin goes back to 0.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.clContent
        ) { v: View?, insets: WindowInsetsCompat? ->
            val ime: Int =
                insets!!.getInsets(WindowInsetsCompat.Type.ime()).bottom // 键盘的高度，单位为像素
            val constraintLayout = binding.clContent
            val params = constraintLayout
                .getLayoutParams() as ConstraintLayout.LayoutParams
            params.bottomMargin = ime / 1
            constraintLayout.setLayoutParams(params)
            // Whether the keyboard is open is judged from the visible frame. If the part of the
            // root below the visible area is more than 15% of the root height, the keyboard counts
            // as open. For example, a root of 2000 px with a visible bottom of 1200 px gives 800 >
            // 300, so the multi-line look is used.
            val r = android.graphics.Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) { // 如果键盘弹出
                // adjust the position of content card,如果键盘弹出，则显示字数，改变输入框高度为多行输入状态
                binding.tvInputSize.visibility = View.VISIBLE
                binding.etInput.gravity = Gravity.LEFT

                val layoutParams = binding.etInput.layoutParams
                layoutParams.height = 120.getDp2()
                binding.etInput.layoutParams = layoutParams

            } else { // 如果键盘不显示
                // adjust the position of content card,如果键盘收起，则隐藏字数，单行
                binding.tvInputSize.visibility = View.GONE

                // With the keyboard closed, the counter is hidden and the box shrinks back to a
                // single-line height with the text centred vertically.
                binding.etInput.gravity = Gravity.CENTER_VERTICAL
                val layoutParams = binding.etInput.layoutParams
                layoutParams.height = 52.getDp2()
                binding.etInput.layoutParams = layoutParams
            }
            // The insets are returned unchanged, so child views still receive them.
            insets
        }

    }


    override fun onStart() {
        super.onStart()

        val dialog = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // Window animation is disabled because initView plays the slide-in on the card.
                window.setWindowAnimations(0)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setStatusBarColor(Color.TRANSPARENT)

                // Drawing behind the system bars lets the insets listener place the card over the
                // keyboard itself.
                WindowCompat.setDecorFitsSystemWindows(window, false)

                // 设置软键盘模式
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val params = window.attributes
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                window.setAttributes(params)
            }
        }
        binding.clContent.post({
            // 拦截内容区域的点击，防止穿透到根布局而关闭弹窗
            binding.clContent.setOnClickListener { }
        })
        // The root becomes visible and tappable only here, so a tap outside the card closes the
        // dialog. The card's empty click listener keeps taps inside it from reaching the root.
        binding.root.post({
            binding.root.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                dismiss()
            }

        })
    }

    /**
     * The keyboard is hidden first, while etInput still belongs to a live window, and only then is
     * the dialog torn down.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    companion object {
        const val TAG: String = "ComplaintDialog"
        // The members the Java classes ComplaintDialogRunnable and ComplaintDialogSupplier call.
        @JvmStatic fun showRootView(d: ComplaintDialog) { d.binding.root.visibility = View.VISIBLE; d.binding.root.setOnClickListener { d.dismiss() } }
        @JvmStatic fun bindContentClick(d: ComplaintDialog) = d.binding.clContent.setOnClickListener { }
        /**
         * These return the dialog's own lazy instances, so the first call builds each one and
         * later calls share it.
         */
        @JvmStatic fun createCanClickBg(d: ComplaintDialog) = d.btnCanClickBg
        @JvmStatic fun createBg(d: ComplaintDialog) = d.bg
        @JvmStatic fun createDefaultButtonBg(d: ComplaintDialog) = d.btnDefaultBg

        /**
         * Builds a dialog for one chat item and shows it in the activity's fragment manager under
         * the tag "ComplaintDialog".
         */
        fun show(context: FragmentActivity, chatData: ChatData<*>) {
            val dialog = ComplaintDialog(chatData)
            dialog.show(context.supportFragmentManager, "ComplaintDialog")
        }
    }
}

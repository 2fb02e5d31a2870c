/*
 * A full-screen dialog fragment that asks for a numeric code matching a picture code fetched over
 * HTTP. initData schedules focus and the keyboard after 100 ms, then requests the picture using
 * message; tapping the picture clears the input and requests a new one, with isLoading turning
 * away overlapping requests. Confirm passes non-empty text to onConfirm and then dismisses, cancel
 * only dismisses, and every dismiss hides the keyboard first. The companion's show builds the
 * dialog and adds it under TAG.
 */
package com.selsarix.agent.butler.user.login

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.account.getRoundDrawable
import app.account.toastCenter
import app.net.HttpApi
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.contextEx
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogNumberInputBinding
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class LoginPicCodeDialog(
    val onConfirm: ((String) -> Unit)? = null, val title: String,
    val subtitle: String, val hintStr: String, val btn1: String,
    val btn2: String, val message: String
) : BaseVBDialog<DialogNumberInputBinding>() {
    /**
     * Card background for the whole container: white fill, rounded corners and a thin
     * translucent-black border. It is lazy because the fragment's context is null until it is
     * attached.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(28.dp2.toFloat())
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#26000000"))
        }
    }

    /**
     * Border for the input row. The fill is transparent so the white card shows through.
     */
    private val editBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.TRANSPARENT)
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#26000000"))
            setRadius(12f.dp)
        }
    }

    /**
     * Cancel is drawn outlined and confirm filled with the brand colour; both use the same radius
     * so the pair matches.
     */
    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.TRANSPARENT)
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#26000000"))
            setRadius(40f.dp)
        }
    }
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill1))
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#26000000"))
            setRadius(40f.dp)
        }
    }


    /**
     * Closes the IME for the window that holds the input, using that view's window token.
     */
    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    private fun showKeyboard() {
        // The delayed focus may run after the dialog was dismissed; without a context there is no keyboard to show.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private var codeKey: String? = null

    // Set while a picture code request is in flight
    private var isLoading = false

    /**
     * Fetches the picture for msg at 72 by 36 (passed as strings). A call made while a request is
     * running only shows a toast. The network call runs on IO, and view changes are posted back to
     * main.
     */
    private fun showPictureCode(msg: String) {
        if (isLoading) {
            activity?.toastCenter("获取数据中，请稍等")
            return
        }
        isLoading = true
        launch {
            withIO {
                val pictureBytes = HttpApi.getPictureCode(
                    msg,
                    72.dp2.toString(),
                    36.dp2.toString()
                )
                Logger2.i("LoginPicCodeDialog", "pictureBytes = $pictureBytes")
                // Null and zero-length results both count as failure: a toast is shown and any
                // earlier picture stays on screen.
                if (pictureBytes == null || pictureBytes.isEmpty()) {
                    runOnMain { activity?.toastCenter("图形验证码刷新失败，请重新") }
                } else {
                    runOnMain {
                        // A dialog closed while the picture loaded has no view left to show it in.
                        if (!isAdded) return@runOnMain
                        binding.vCodeImage.visibility = View.VISIBLE
                        binding.vCodeImage.setBackground(getRoundDrawable(contextEx, pictureBytes))
                    }
                }
                // Cleared after either outcome so a later tap can fetch again. It runs on the IO
                // side right after the main-thread work is posted.
                isLoading = false
            }
        }

    }

    override fun initData() {
        super.initData()
        Logger2.i("SingleInputDialog", "initData() ")
        // Focus and the keyboard are delayed 100 ms so the dialog's window can appear first.
        binding.etInput.postDelayed({
            binding.etInput.requestFocus()
            showKeyboard()
        }, 100)

        showPictureCode(message)
    }

    override fun initView() {
        // With cancelable off, back presses and outside touches do not close the dialog; only the
        // two buttons do.
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        setCancelable(false)
        binding.container.setBackground(bg)
        binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        Logger2.i("SingleInputDialog", "initView() title->$title, hintStr->$hintStr")
        binding.tvTitle.setText(title)
        binding.tvSubtitle.setText(subtitle)
        binding.tvCancel.setText(btn1)
        binding.tvConfirm.setText(btn2)
        binding.clEdit.setBackground(editBg)
        // Removes the EditText's own background so that only editBg on clEdit draws the border.
        binding.etInput.setBackground(null)
        binding.etInput.setHint(hintStr)
        binding.tvCancel.setBackground(btnUnFocusBg)
        binding.tvConfirm.setBackground(btnFocusBg)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Empty input runs nope_X on the field and keeps the dialog open. Otherwise the callback
        // gets the text before the dialog is dismissed.
        binding.tvConfirm.setOnClickListener {
            val editText = binding.etInput.text
            if (editText.isNullOrEmpty()) {
                AnimManager.getInstance().nope_X(binding.etInput).start()
                return@setOnClickListener
            }
            onConfirm?.invoke(editText.toString())
            dismiss()
        }

        // Typed digits belong to the old picture, so they are cleared before a new one is
        // requested.
        binding.vCodeImage.setOnClickListener {
            binding.etInput.text.clear()
            showPictureCode(message)
        }

    }

    /**
     * Done in onStart, when the dialog's window exists. Matching the parent, a transparent status
     * bar and decor not fitting system windows let the layout draw behind the system bars.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }


    /**
     * Both buttons close through here. The keyboard is hidden before super.dismiss, while the
     * binding and its window token are still in place.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }


    /**
     * 弹窗启动器
     */
    companion object {
        const val TAG = "LoginPicCodeDialog"

        /**
         * 显示对话框
         * @param context 上下文
         */
        fun show(
            context: FragmentActivity, title: String, subtitle: String,
            hintStr: String, btn1: String, btn2: String,
            message: String, onConfirm: ((String) -> Unit)? = null
        ) {
            // The constructor takes onConfirm first, unlike the parameter order of show.
            val dialog = LoginPicCodeDialog(
                onConfirm, title, subtitle, hintStr, btn1, btn2, message
            )
            dialog.show(context.supportFragmentManager, TAG)
        }

    }

}

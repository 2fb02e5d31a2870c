/*
 * Shows a dialog that cannot be cancelled and asks the user to accept the user agreement and the
 * privacy policy, then reports the answer through a Boolean callback. show creates the dialog with
 * the callback and adds it under TAG. initView styles the card and the buttons with lazily built
 * backgrounds and fills the text with two tappable titles, each of which opens WebViewActivity
 * with its own url and title. onStart then stretches the window over the whole screen so content
 * can draw under the status bar.
 */
package com.selsarix.agent.butler.user.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.databinding.DialogCommonRetainBinding
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

/**
 * onConfirm may be null, in which case the buttons only dismiss; otherwise it receives true from
 * the agree button and false from the cancel button.
 */
class LoginPrivacyDialog(var onConfirm: ((Boolean) -> Unit)? = null) :
    BaseVBDialog<DialogCommonRetainBinding>() {

    /**
     * Lazy so the background is built on first use in initView, when the fragment has a context;
     * it is the white card with a faint border and 28dp corners.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setBorderWidth(1.getDp2())
            setBordeColor(Color.parseColor("#26000000"))
            setRadius(getDp2(28).toFloat())
        }
    }
    /**
     * Cancel button background: transparent fill with a faint border and 40dp corners.
     */
    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.TRANSPARENT)
            setBordeColor(Color.parseColor("#26000000"))
            setBorderWidth(1.getDp2())
            setRadius(getDp2(40).toFloat())
        }
    }
    /**
     * Confirm button background: a top-to-bottom blue gradient with no border and 40dp corners.
     */
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#2C6EFF".toColorInt())
            setBgColors("#E54A59FF".toColorInt(), "#4A59FF".toColorInt(), GradientDrawable.Orientation.TOP_BOTTOM)
            setBorderWidth(0)
            setRadius(getDp2(40).toFloat())
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        // Back presses and outside taps do not close the dialog, so it closes only through the two
        // buttons below.
        isCancelable = false

        binding.container.background = bg
        binding.tvMainTitle.text = "提示"
        binding.tvContent.setTextColor(getColor(color.c_b_text4))
        binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL

        // Each span is placed at the index where its bracketed title is found in this sentence, so
        // the title text must appear here exactly as it is searched for.
        val privacySpan = SpannableString("请阅读并同意 《用户协议》 和 《隐私政策》 的全部条款")
        val spanUser = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i("WelcomeFragment", "onClick: 用户协议")
                val contextEx = this@LoginPrivacyDialog.getContextEx()
                val pairs = arrayOf(
                    "url" to "https://policy.example/user_agreement.html",
                    "title" to "用户协议"
                )
                val intent = Intent(contextEx, WebViewActivity::class.java)
                // Every pair is passed to makeParams in turn before the activity starts.
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                contextEx.startActivity(intent)
            }
            // Applied after the default link styling, so the title shows bold in c_b_text1 instead
            // of underlined link text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = getColor(color.c_b_text1)
                ds.isUnderlineText = false
            }
        }
        val spanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i("WelcomeFragment", "onClick: 隐私政策")
                val contextEx = this@LoginPrivacyDialog.getContextEx()
                val pairs = arrayOf(
                    "url" to "https://policy.example/privacy_policy.html",
                    "title" to "隐私政策"
                )
                val intent = Intent(contextEx, WebViewActivity::class.java)
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                contextEx.startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = getColor(color.c_b_text1)
                ds.isUnderlineText = false
            }
        }
        // 6 is the length of each bracketed document title
        privacySpan.setSpan(spanUser, privacySpan.indexOf("《用户协议》"), privacySpan.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With the 6-character length noted above, 《用户协议》 starts at 7 and spans 7..13, and 《隐私政策》
        // starts at 16 and spans 16..22.
        privacySpan.setSpan(spanPrivacy, privacySpan.indexOf("《隐私政策》"), privacySpan.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = privacySpan
        // ClickableSpan.onClick is only dispatched when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the tap highlight.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT

        binding.tvCancel.text = "取消"
        binding.tvConfirm.text = "同意"

        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg

        binding.tvCancel.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the caller acts after the
            // dialog is closed.
            dismiss()
            onConfirm?.invoke(false)
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.run {
            // Uses the full screen with a transparent status bar, and
            // setDecorFitsSystemWindows(false) lets content draw behind the system bars.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    companion object {
        const val TAG = "LoginPrivacyDialog"
        /**
         * The dialog is added to the activity's supportFragmentManager under TAG.
         */
        fun show(context: FragmentActivity, onConfirm: ((Boolean) -> Unit)? = null) {
            LoginPrivacyDialog(onConfirm).show(context.supportFragmentManager, TAG)
        }
    }
}

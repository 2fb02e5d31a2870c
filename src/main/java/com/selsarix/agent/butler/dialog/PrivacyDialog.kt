/*
 * Shows a bottom-style privacy consent dialog and turns the user's choice into a suspend result.
 * The companion's show suspends the caller and builds the dialog with the continuation. Each
 * button dismisses the dialog and then resumes that continuation with true or false. The body text
 * has two clickable spans, and each one opens an in-app web page for its document. A companion
 * flag mirrors the stored consent: it is loaded when the companion is first initialized and
 * written back on every assignment.
 */
package com.selsarix.agent.butler.dialog

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.resumeSafely
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogPrivacyBinding
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setDmTextSize
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

/**
 * Only this dialog's buttons resume the continuation, so whoever awaits it stays suspended until
 * one of them is tapped.
 */
class PrivacyDialog(private val continuation: CancellableContinuation<Boolean>) : BaseVBDialog<DialogPrivacyBinding>() {
    /**
     * Lazy, so the drawable is built on first access in initView, when the dialog already has a
     * context.
     */
    private val bg:CCDefultBackground by lazy {
        createBg()
    }
    // 未选中按钮背景
    private val btnUnFocusBg: CCDefultBackground by lazy {
        createBtnUnFocusBg()
    }
    /**
     * Filled background for the agree button.
     */
    private val btnFocusBg: CCDefultBackground by lazy {
        createBtnFocusBg()
    }
    private fun createBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            bgColor = "#FFFFFF".toColorInt()
            borderWidth = 1.dp2
            setBordeColor("#0D000000".toColorInt())
            setRadius((14.dp2).toFloat())
        }
    }

    private fun createBtnFocusBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            // The radius is the Int that BackgroundHelper.styleBackground returns when called with
            // the blue fill, this drawable, 0 and 8, not a dp2 value as in the other two
            // backgrounds.
            setRadius((BackgroundHelper.styleBackground("#2C6EFF", this, 0, 8)).toFloat())
        }
    }

    private fun createBtnUnFocusBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            bgColor = "#03000000".toColorInt()
            setBordeColor("#0D000000".toColorInt())
            borderWidth = 1.dp2
            setRadius((8.dp2).toFloat())
        }
    }

    private fun onAgreeClick(){
        // The dialog is dismissed before the continuation resumes, so the suspended caller
        // continues with the dialog already gone.
        dismiss()
        continuation.resumeSafely(true)
    }
    private fun onDisagreeClick(){
        dismiss()
        continuation.resumeSafely(false)
    }
    private fun setSpanText() {
        // The span ranges below are found by searching this text, so any new wording must keep
        // both bracketed titles word for word.
        val builder = SpannableString("在您使用服务前，请仔细阅读并充分理解《用户协议》《隐私政策》的全部条款。我们将按照您同意的条款使用你的个人信息，以便为你更好的服务。")
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i(TAG, "onClick: 用户协议")
                val contextEx = getContextEx()
                val intent = Intent(contextEx, WebViewActivity::class.java)
                // Each pair is passed to makeParams on the intent, once for the url and once for
                // the title.
                arrayOf("url" to "https://policy.example/user_agreement.html", "title" to "用户协议").forEach {
                    intent.makeParams(it)
                }
                contextEx.startActivity(intent)
            }
            // Keeps the link text blue and removes the underline that ClickableSpan draws by
            // default.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = "#2C6EFF".toColorInt()
                ds.isUnderlineText = false
            }

        }
        val strAgree = "用户协议"
        // indexOf returns the first match, and "用户协议" occurs once, so the span covers exactly
        // those four characters. Exclusive bounds keep text inserted at either edge outside the
        // link.
        val agreeIndex = builder.indexOf(strAgree)
        builder.setSpan(
            span1,
            agreeIndex,
            agreeIndex + strAgree.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger2.i(TAG, "onClick: 隐私政策")
                val contextEx = getContextEx()
                val intent = Intent(contextEx, WebViewActivity::class.java)
                arrayOf("url" to "https://policy.example/privacy_policy.html", "title" to "隐私政策").forEach {
                    intent.makeParams(it)
                }
                contextEx.startActivity(intent)

            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = "#2C6EFF".toColorInt()
                ds.isUnderlineText = false
            }

        }
        val strUnAgree = "隐私政策"
        val unAgreeIndex = builder.indexOf(strUnAgree)
        builder.setSpan(span2, unAgreeIndex, unAgreeIndex + strUnAgree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = builder
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links only
        // change how the text is drawn. The transparent highlight hides the tap highlight.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }
    override fun initView() {
        setStyle(STYLE_NORMAL,R.style.md_dialog_bottom)
        // Back presses and outside touches cannot close the dialog, so only the two buttons end it
        // and resume the caller.
        isCancelable = false

        binding.tvTitle.setTextSize(18f)
        binding.tvTitle.text = "欢迎使用星语助手"
        binding.tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_B)

        binding.tvContent.setDmTextSize(14f)
        setSpanText()

        // The first access here triggers the lazy background builders.
        binding.tvDisagree.background = btnUnFocusBg
        binding.tvAgree.background = btnFocusBg
        binding.tvDisagree.setTextSize(14f)
        binding.tvDisagree.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvDisagree.setPadding(0,9.dp2,0,9.dp2)
        binding.tvAgree.setTextSize(14f)
        binding.tvAgree.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvAgree.setPadding(0,9.dp2,0,9.dp2)

        // The root gets the dim color and the container gets the white rounded card, so the
        // full-screen window shows the card over a shaded backdrop.
        binding.root.setBackgroundColor(R.color.dialog_bg.color)
        binding.container.background = bg

        binding.tvDisagree.setOnClickListener {
            onDisagreeClick()
        }
        binding.tvAgree.setOnClickListener {
            onAgreeClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. MATCH_PARENT together with not fitting
        // system windows lets the root draw under the transparent status bar.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

    }

    companion object {
        // The members the Java classes PrivacyDialogClickListener and PrivacyDialogSupplier call.
        @JvmStatic fun onAgreeClick(d: PrivacyDialog, v: View?) = d.onAgreeClick()
        @JvmStatic fun onDisagreeClick(d: PrivacyDialog, v: View?) = d.onDisagreeClick()
        @JvmStatic fun createBg(d: PrivacyDialog) = d.createBg()
        @JvmStatic fun createBtnFocusBg(d: PrivacyDialog) = d.createBtnFocusBg()
        @JvmStatic fun createBtnUnFocusBg(d: PrivacyDialog) = d.createBtnUnFocusBg()

        /**
         * Suspends until a button resumes it: true for agree, false for disagree. TAG is used as
         * the fragment tag.
         */
        suspend fun show(context: FragmentActivity): Boolean {
            return suspendCancellableCoroutine {  continuation->
                val dialog = PrivacyDialog(continuation)
                dialog.show(context.supportFragmentManager, TAG)
            }
        }

        /**
         * 是否已经同意隐私协议
         */
        var isPrivacyAgree: Boolean = false
            set(value) {
                // The field is updated first, then the value is written to default persistence
                // under "isPrivacyAgree". runBlocking holds the calling thread until that write
                // returns.
                field = value
                runBlocking {
                    ISharedPersistence.default.putBoolean("isPrivacyAgree",value)
                }
            }
        /**
         * Runs once, on first use of the companion. Assigning through the setter also writes the
         * loaded value back, which is false when nothing is stored.
         */
        init {
            runBlocking {
                isPrivacyAgree = ISharedPersistence.default.getBoolean("isPrivacyAgree",false)
            }
        }
        /**
         * Used both as the log tag and as the fragment-manager tag.
         */
        const val TAG = "PrivacyDialog"
    }
}

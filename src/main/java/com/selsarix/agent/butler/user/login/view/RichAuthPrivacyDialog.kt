/*
 * Shows a full-screen privacy consent dialog with a bottom animation and returns the user's choice
 * to a suspended caller. The companion's suspend show builds the dialog around a
 * CancellableContinuation, and the two buttons dismiss it and resume that continuation with true
 * or false. The agreed flag lives in the companion: it is loaded from ISharedPersistence on first
 * access and written back on every assignment, and both steps block the calling thread. Text,
 * styling and the clickable policy links are applied in show, which reads the binding that
 * createContentView inflates.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.resumeSafely
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogPrivacyBinding
import com.selsarix.engine.dialog.BaseDialog
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2 as Logger
import app.ui.util.setDmTextSize

class RichAuthPrivacyDialog @JvmOverloads constructor(
    c: Context,
    private val continuation: CancellableContinuation<Boolean>
) :
    BaseDialog(c, R.style.base_bottom_animate_dialog, false) {

    private lateinit var binding: DialogPrivacyBinding

    companion object {
        const val TAG = "PrivacyDialog"
        /**
         * The setter stores the field and then blocks the calling thread with runBlocking until
         * the persistent write finishes, so every assignment costs a synchronous write.
         */
        var isPrivacyAgree: Boolean = false    //已经同意过隐私
            set(value) {
                field = value
                runBlocking {
                    ISharedPersistence.getDefault()
                        .putBoolean("isPrivacyAgree", value)
                }
            }

        // 隐私协议同意状态，默认为false 拒绝
        init {
            // Runs once when the companion is first touched. A null stored value falls back to
            // false. The assignment goes through the setter, so the loaded value is immediately
            // written back once.
            runBlocking {
                isPrivacyAgree = ISharedPersistence.getDefault()
                    .getBoolean("isPrivacyAgree", false) ?: false
            }
        }
        /**
         * Suspends the caller until a button resumes cont: agree gives true, disagree gives false.
         * Nothing here assigns isPrivacyAgree, so storing the result is up to the caller.
         */
        suspend fun show(
            context: Context,
        ) = suspendCancellableCoroutine<Boolean> { cont ->
            RichAuthPrivacyDialog(
                context,
                cont
            ).show()
        }
    }

    /**
     * Built lazily on first use in test: a white card with a 1dp faint border and 14dp corners.
     */
    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(getDp2(1))
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius(getDp2(14).toFloat())
        }
    }
    private val btnUnFocusBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            setBorderWidth(getDp2(1))
            setRadius(getDp2(8).toFloat())
        }
    }
    private val btnFocusBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            // The radius is the number that BackgroundHelper.styleBackground returns after it
            // styles this drawable with the blue color.
            setRadius(BackgroundHelper.styleBackground("#2C6EFF", this, 0, 8).toFloat())
        }
    }

    // 设置协议文本
    private fun setSpanText() {
        // Link ranges are found with indexOf on this exact text, so edits must keep both titles
        // present. A missing title gives -1, and setSpan would reject that range.
        val text = "在您使用服务前，请仔细阅读并充分理解《用户协议》《隐私政策》的全部条款。我们将按照您同意的条款使用你的个人信息，以便为你更好的服务。"
        val spanText = SpannableString(text)

        //开始位置
        val userProtocolStart: Int
        val privacyPolicyStart: Int

        //字体颜色
        val spanColor = "#2C6EFF"

        val userSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger.i(TAG, "onClick: 用户协议")
                val pairs = arrayOf(
                    "url" to "https://policy.example/user_agreement.html",
                    "title" to "用户协议"
                )
                // Each url/title pair is attached to the intent through makeParams before
                // WebViewActivity is started from the dialog's context.
                val intent = Intent(context, WebViewActivity::class.java)
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                context.startActivity(intent)
            }

            /**
             * 定义字体样式
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(spanColor)
                ds.setUnderlineText(false) //取消下划线
            }
        }

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger.i(TAG, "onClick: 隐私政策")
                val pairs = arrayOf(
                    "url" to "https://policy.example/privacy_policy.html",
                    "title" to "隐私政策"
                )
                val intent = Intent(context, WebViewActivity::class.java)
                for (pair in pairs) {
                    intent.makeParams(pair)
                }
                context.startActivity(intent)
            }

            /**
             * 定义字体样式
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(spanColor)
                ds.setUnderlineText(false) //不设置下滑线
            }
        }

        //设置用户协议高亮并点击
        userProtocolStart = text.indexOf("用户协议")
        // For example, "用户协议" starts at index 19, so the span covers 19 to 23. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the link.
        spanText.setSpan(
            userSpan,
            userProtocolStart,
            userProtocolStart + "用户协议".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //设置隐私协议高亮并点击
        privacyPolicyStart = text.indexOf("隐私政策")
        // "隐私政策" follows 》《 and starts at index 25, so this span covers 25 to 29.
        spanText.setSpan(
            privacySpan,
            privacyPolicyStart,
            privacyPolicyStart + "隐私政策".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvContent.text = spanText
        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the selection tint that a tap would otherwise leave.
        binding.tvContent.movementMethod =
            LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    override fun createContentView(): View {
        binding = DialogPrivacyBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The window is widened here rather than in the layout. It fills the screen, leaves the status
     * bar transparent and draws behind the system bars.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setStatusBarColor(Color.TRANSPARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    /**
     * The content is set up before super.show so that styling, spans and listeners are in place
     * before the dialog becomes visible. A repeated show applies them again.
     */
    override fun show() {
        test()
        super.show()
    }

    /**
     * Reads binding, so it needs createContentView to have run before show is called.
     */
    fun test() {
        binding.tvTitle.setTextSize(18F)
        binding.tvTitle.text = "欢迎使用示例助手"
        binding.tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.tvContent.setDmTextSize(14f)
        setSpanText()
        binding.tvDisagree.background = btnUnFocusBg
        binding.tvAgree.background = btnFocusBg
        binding.tvDisagree.setTextSize(14F)
        binding.tvDisagree.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvDisagree.setPadding(0, getDp2(9), 0, getDp2(9))
        binding.tvAgree.setTextSize(14F)
        binding.tvAgree.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvAgree.setPadding(0, getDp2(9), 0, getDp2(9))
        binding.container.background = bg
        // Each button dismisses the dialog first and then hands the result to the continuation,
        // which resumes the coroutine suspended in the companion's show.
        binding.tvDisagree.setOnClickListener {
            dismiss()
            continuation.resumeSafely(false)
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            continuation.resumeSafely(true)
        }
    }

}

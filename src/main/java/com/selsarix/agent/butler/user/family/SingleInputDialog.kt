/*
 * Shows a full-screen, bottom-anchored dialog fragment with a title, an optional subtitle, one
 * text field and a confirm button, and passes the typed text to onConfirm. The companion show
 * overloads build an instance and add it to the activity's fragment manager. initView then styles
 * the sheet and wires its listeners, initData focuses the field after a short delay, and onStart
 * makes the window transparent and edge-to-edge and posts the outside-tap handlers. A text watcher
 * keeps inputStr and the confirm button's background in step. The buttons and the root tap close
 * the dialog through the overridden dismiss, which hides the keyboard first.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogSingleInputBinding
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

/**
 * initView reads these values, so changes have to happen before the view is built to be shown.
 * force only blocks the root tap. hasPreStep only chooses between the close icon and the back
 * icon, and both of them just dismiss.
 */
class SingleInputDialog(
    var onConfirm: ((String) -> Unit)? = null,
    var title: String?,
    var hintStr: String?,
    val force: Boolean? = false,
    var hasPreStep: Boolean? = false,
    var btnText: String? = null
) : BaseVBDialog<DialogSingleInputBinding>() {

    override fun onStart() {
        super.onStart()
        // A transparent full-screen window whose decor does not fit system windows lets the
        // container draw behind the bars and receive IME insets, which the listener in
        // showKeyboard turns into a bottom margin.
        dialog?.window?.apply {
            // Zero turns off the window's own animation, so the only entrance effect is the
            // slide_in_up animation started on the container in initView.
            setWindowAnimations(0)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            attributes = attributes.apply {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        }

        // Both bindings are posted to the views' message queues, so they run after onStart returns
        // rather than inside it.
        binding.container.post {
            onStartContainerClick()
        }
        binding.root.post {
            bindRootDismissClick()
        }
    }

    private fun onStartContainerClick() {
        binding.container.setOnClickListener {
            // 空实现，消费点击事件，防止事件穿透到底层
            noOpClick(it)
        }
    }

    private fun noOpClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // intentionally empty
    }

    private fun bindRootDismissClick() {
        binding.root.visibility = View.VISIBLE
        binding.root.setOnClickListener {
            // With force set, tapping outside the sheet does nothing. Because isCancelable is
            // false, the user can then leave only through the icons or a confirm with text.
            if (force == true) return@setOnClickListener
            dismiss()
        }
    }

    /**
     * Mirrors the field: the watcher sets it on every change and makes it null whenever the field
     * becomes empty; the confirm button reads it.
     */
    var inputStr: String? = null

    override fun initData() {
        super.initData()
        Logger2.i(TAG, "initData() ")

        // The 100 ms delay lets the window attach before the focus and keyboard requests. If the
        // dialog is already gone, showKeyboard returns early on a null context.
        binding.etInput.postDelayed({
            focusInputAndShowKeyboard()
        }, 100)
    }

    private fun focusInputAndShowKeyboard() {
        binding.etInput.requestFocus()
        showKeyboard()
    }

    /**
     * Each background is lazy, so it is built once on first use in initView, when the context
     * exists. The watcher then swaps these same instances instead of allocating one per keystroke.
     */
    private val editBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#FFFFFF".toColorInt())
            setBordeColor("#26000000".toColorInt())
            setBorderWidth(1.dp2)
            setRadius(12.dp2.toFloat())
        }
    }

    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setRadius(BackgroundHelper.styleBackground(
                "#1A000000", this,
                0, 8
            ).toFloat())
        }
    }

    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setRadius(22.dp2.toFloat())
            setBgColors(
                "#E54A59FF".toColorInt(),
                "#4A59FF".toColorInt(),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }

    override fun initView() {

        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        // Stops the framework from cancelling on back press or outside touch; outside taps go to
        // the root listener instead.
        isCancelable = false

        binding.container.apply {
            background = CCDefultBackground(this@SingleInputDialog.context).apply {
                // 单独控制四个角，左上，右上，右下，左下
                setRadius(floatArrayOf(
                    VerifyUtils.colorRadius("#F0F3F7", this, 20), 20.dp2.toFloat(), 20.dp2.toFloat(), 20.dp2.toFloat(),
                    0f, 0f, 0f, 0f))
                setBorderWidth(1.dp2)
                setBordeColors(Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"), GradientDrawable.Orientation.TOP_BOTTOM)
            }
            startAnimation(AnimationUtils.loadAnimation(this@SingleInputDialog.context, R.anim.slide_in_up))
        }

        Logger2.i(TAG, "initView() title->$title, hintStr->$hintStr")
        
        binding.tvDialogTitle.text = title

        binding.etInput.background = editBg
        binding.etInput.hint = hintStr
        
        // 处理子标题显示
        if (!subTitle.isNullOrEmpty()) {
            // subTitle becomes non-null only through setDialogValue, which only the third show
            // overload calls, so the other two overloads always hide the subtitle.
            binding.tvDialogSubTitle.text = subTitle
        } else {
            binding.tvDialogSubTitle.visibility = View.GONE
        }
        
        // A null btnText keeps the layout's default button label.
        btnText?.let {
            binding.tvConfirm.text = it
        }
        
        // 处理返回按钮显示
        if (hasPreStep == true) {
            binding.ivClose.visibility = View.GONE
            binding.ivPreStep.visibility = View.VISIBLE
        } else {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivPreStep.visibility = View.GONE
        }
        
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        
        binding.ivPreStep.setOnClickListener {
            dismiss()
        }

        // The button starts in the unfocused style because the field is empty when the dialog is
        // created.
        binding.tvConfirm.background = btnUnFocusBg

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, typing "a" stores "a" and switches to the focused style; deleting
                // it back to empty stores null and restores the unfocused style.
                if (!s.isNullOrEmpty()) {
                    inputStr = s.toString()
                    binding.tvConfirm.background = btnFocusBg
                } else {
                    inputStr = null
                    binding.tvConfirm.background = btnUnFocusBg
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.tvConfirm.setOnClickListener {
            // With no text, AnimManager's nope_X animation plays on the field and the dialog stays
            // open.
            if (inputStr.isNullOrEmpty()) {
                AnimManager.getInstance().nope_X(binding.etInput).start()
                return@setOnClickListener
            }

            // Dismissing first hides the keyboard and starts closing the dialog before the
            // caller's code runs with the last text the watcher saw.
            dismiss()

            onConfirm?.invoke(inputStr.toString())

        }
    }

    /**
     * 显示软键盘
     */
    private fun showKeyboard() {
        // The delayed focus may run after the dialog was dismissed; without a context there is no keyboard to show.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
        // Only a hint exactly equal to this literal gets the visible-password variation, which
        // keeps the keyboard from offering suggestions; every other hint gets plain text input.
        if (hintStr == "请输入邀请码") {
            binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
        }
        // 键盘弹出时，将容器底部边距调整为输入法高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The cast requires the container's parent to be a ConstraintLayout. For example, an
            // 800 px keyboard sets bottomMargin to 800 and lifts the sheet above it, and a hidden
            // keyboard sets it back to 0. The insets are returned unconsumed.
            val params =
                binding.container.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.bottomMargin = imeInsets.bottom
            binding.container.layoutParams = params
            insets
        }
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss, while etInput still holds its window token.
        hideKeyboard()
        super.dismiss()
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        try {
            // A null context makes this cast throw, and the catch logs the error so that dismiss
            // still goes through.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
        } catch (e: Exception) {
            Logger2.e(TAG, "hideKeyboard()", e)
        }
    }

    private var subTitle: String? = null
    /**
     * Overwrites the constructor values and is the only setter for subTitle. initView reads these
     * fields once, so calling this after the view is built does not change the text on screen.
     */
    fun setDialogValue(title: String?, subTitle: String?, hintStr: String?, btnText: String?) {
        this.title = title
        this.subTitle = subTitle
        this.hintStr = hintStr
        this.btnText = btnText
    }

    companion object {
        const val TAG = "SingleInputDialog"

        // The steps as SingleInputDialogRunnable calls them.
        @JvmStatic fun focusInputAndShowKeyboard(d: SingleInputDialog) = d.focusInputAndShowKeyboard()
        @JvmStatic fun onStartContainerClick(d: SingleInputDialog) = d.onStartContainerClick()
        @JvmStatic fun bindRootDismissClick(d: SingleInputDialog) = d.bindRootDismissClick()

        /**
         * Uses the layout's default button text, shows the close icon and lets force block the
         * root tap.
         */
        fun show(
            context: androidx.fragment.app.FragmentActivity,
            title: String,
            hintStr: String?,
            force: Boolean = false,
            onConfirm: ((String) -> Unit)? = null
        ): SingleInputDialog {
            return SingleInputDialog(onConfirm, title, hintStr, force).apply {
                show(context.supportFragmentManager, TAG)
            }
        }
        
        /**
         * Same as the first overload, but with a custom button label.
         */
        fun show(
            context: androidx.fragment.app.FragmentActivity,
            title: String,
            hintStr: String?,
            btnText: String?,
            force: Boolean = false,
            onConfirm: ((String) -> Unit)? = null
        ): SingleInputDialog {
            return SingleInputDialog(onConfirm, title, hintStr, force, false, btnText).apply {
                show(context.supportFragmentManager, TAG)
            }
        }

        /**
         * Never sets force, so a root tap always dismisses. This is the only overload that passes
         * a subtitle and hasPreStep.
         */
        fun show(
            context: androidx.fragment.app.FragmentActivity,
            title: String?,
            subTitle: String?,
            hintStr: String?,
            btnText: String?,
            hasPreStep: Boolean?,
            onConfirm: ((String) -> Unit)? = null
        ): SingleInputDialog {
            // title and hintStr go in through the constructor and are written again by
            // setDialogValue, which also supplies subTitle and btnText before the dialog is shown.
            return SingleInputDialog(onConfirm, title, hintStr, false, hasPreStep).apply {
                setDialogValue(title, subTitle, hintStr, btnText)
                show(context.supportFragmentManager, TAG)
            }
        }
    }
}

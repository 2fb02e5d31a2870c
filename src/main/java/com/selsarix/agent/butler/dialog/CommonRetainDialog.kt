/*
 * Shows a non-cancelable two-button dialog that reports the user's choice to onConfirm as a
 * boolean. The companion show overloads build the dialog and attach it to the activity's
 * supportFragmentManager under TAG. initView fills in the texts, hides the subtitle or cancel
 * button when their strings are null or empty, and moves the confirm button to match. It also
 * applies backgrounds built once by the create methods, and onStart stretches the window to full
 * screen behind a transparent status bar.
 */
package com.selsarix.agent.butler.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogCommonRetainBinding
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

/**
 * onConfirm gets true from the confirm button and false from the cancel button; an empty title or
 * content keeps the layout's own text.
 */
class CommonRetainDialog(
    var onConfirm: ((Boolean) -> Unit)? = null,
    var title: String,
    var content: String,
    var btn1: String? = null,
    var btn2: String? = null,
    var subTitle: String? = null,
) : BaseVBDialog<DialogCommonRetainBinding>() {
    companion object {
        const val TAG = "CommonRetainDialog"
        // The members the Java classes CommonRetainDialogClickListener and CommonRetainDialogSupplier call.
        @JvmStatic fun onCancelClicked(d: CommonRetainDialog, v: View?) = d.onCancelClicked()
        @JvmStatic fun onConfirmClicked(d: CommonRetainDialog, v: View?) = d.onConfirmClicked()
        @JvmStatic fun createBg(d: CommonRetainDialog) = d.createBg()
        @JvmStatic fun createBtnFocusBg(d: CommonRetainDialog) = d.createBtnFocusBg()
        @JvmStatic fun createBtnUnFocusBg(d: CommonRetainDialog) = d.createBtnUnFocusBg()

        fun show(
            context: FragmentActivity,
            title: String,
            content: String,
            btn1: String,
            btn2: String,
            onConfirm: ((Boolean) -> Unit)? = null
        ) {
            // Both overloads pass non-null button labels, so the single-button layout appears only
            // when btn1 is an empty string.
            val dialog = CommonRetainDialog(onConfirm, title, content, btn1, btn2)
            dialog.show(context.supportFragmentManager, TAG)
        }

        /**
         * 副标题 subtitle。
         * */
        fun show(
            context: FragmentActivity,
            title: String,
            content: String,
            btn1: String,
            btn2: String,
            subTitle: String,
            onConfirm: ((Boolean) -> Unit)? = null
        ) {
            val dialog = CommonRetainDialog(onConfirm, title, content, btn1, btn2,subTitle)
            dialog.show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Lazy, so each background is built once on first use in initView, not at construction when
     * the fragment has no context yet.
     */
    private val bg by lazy { createBg() }
    private val btnUnFocusBg by lazy { createBtnUnFocusBg() }
    private val btnFocusBg by lazy { createBtnFocusBg() }
    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        // Back presses and outside taps don't dismiss it, so it closes only through the two
        // buttons, each of which reports a result.
        isCancelable = false
        binding.container.background = bg
        if (title.isNotEmpty())
            binding.tvMainTitle.text = title
        if (content.isNotEmpty())
            binding.tvContent.text = content

        // Both null and "" hide the subtitle row; the overload without subTitle leaves it null.
        if (subTitle.isNullOrEmpty()){
            binding.tvSubTitle.visibility = View.GONE
        }else{
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subTitle
        }

        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg
        // A null label keeps the layout's default text, but the check below still hides the cancel
        // button when btn1 is null.
        btn1?.let { binding.tvCancel.text = it }
        btn2?.let { binding.tvConfirm.text = it }
        if (btn1.isNullOrEmpty()) {
            binding.tvCancel.visibility = View.GONE
            // With cancel gone, confirm is pinned to the parent's left edge below tvContent and
            // stretched to MATCH_PARENT.
            binding.tvConfirm.updateLayoutParams<LayoutParams> {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = binding.tvContent.id
                topMargin = getDp2(24)
                width = LayoutParams.MATCH_PARENT
            }
        } else {
            binding.tvCancel.visibility = View.VISIBLE
            // With both buttons shown, confirm is pinned to the right edge at a fixed width of
            // getDp2(138), leaving room for cancel beside it.
            binding.tvConfirm.updateLayoutParams<LayoutParams> {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = binding.tvContent.id
                topMargin = getDp2(24)
                width = getDp2(138)
            }
        }
        binding.tvCancel.setOnClickListener {
            onCancelClicked()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClicked()
        }
    }

    private fun createBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            bgColor = Color.WHITE
            borderWidth = getDp2(1)
            setBordeColor("#26000000".toColorInt())
            setRadius((getDp2(28)).toFloat())
        }
    }

    private fun createBtnUnFocusBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            bgColor = Color.TRANSPARENT
            setBordeColor("#26000000".toColorInt())
            borderWidth = getDp2(1)
            setRadius((getDp2(40)).toFloat())
        }
    }

    private fun createBtnFocusBg(): CCDefultBackground {
        return CCDefultBackground(context).apply {
            bgColor = "#2C6EFF".toColorInt()
            setBgColors("#E54A59FF".toColorInt(), "#4A59FF".toColorInt(), GradientDrawable.Orientation.TOP_BOTTOM)
            borderWidth = 0
            setRadius((getDp2(40)).toFloat())
        }
    }

    /**
     * Dismisses before invoking the callback; if onConfirm is null, the choice is dropped
     * silently.
     */
    private fun onCancelClicked() {
        dismiss()
        onConfirm?.invoke(false)
    }

    private fun onConfirmClicked() {
        dismiss()
        onConfirm?.invoke(true)
    }

    override fun onStart() {
        super.onStart()
        // The dialog or its window can be null before creation or after teardown, and then no
        // window setup is done.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.statusBarColor = Color.TRANSPARENT
            // Together with the MATCH_PARENT layout, this lets the dialog's content draw under the
            // system bars across the whole screen.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }
}

/*
 * Shows a full-screen confirmation dialog that asks whether to open a named target, with cancel
 * and confirm buttons that the user cannot bypass by dismissing. initView sets the style, title
 * and button backgrounds, then wires both buttons to dismiss; confirm also runs the stored
 * callback. onStart then stretches the window edge to edge. The three rounded backgrounds are
 * built lazily from the dialog's context, and the companion's static members reuse the same
 * actions and backgrounds.
 */
package com.selsarix.agent.butler.dialog

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogStartAppBinding
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class StartAppDialog(var onConfirm: (() -> Unit)? = null, var title: String?) :
    BaseVBDialog<DialogStartAppBinding>() {

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        setCancelable(false)
        binding.container.background = bg
        // A null or empty title leaves the layout's own title text in place.
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = "“星河助手” 想要打开 “${title}”"
        }
        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Dismissal is requested before the callback runs, so the callback never sees this
            // dialog still waiting for input.
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window covers the screen, and the next two lines let content
        // draw behind a transparent status bar.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }

    companion object {
        const val TAG = "StartAppDialog"
        /**
         * Each call shows a new instance under the same tag; with a null onConfirm, confirm only
         * dismisses.
         */
        fun show(context: FragmentActivity, title: String?, onConfirm: (() -> Unit)? = null) {
            StartAppDialog(onConfirm, title).show(context.supportFragmentManager, TAG)
        }
        // The members the Java classes StartAppDialogClickListener and StartAppDialogSupplier call.
        @JvmStatic fun onConfirmClick(d: StartAppDialog, v: android.view.View?) { d.dismiss(); d.onConfirm?.invoke() }
        @JvmStatic fun onCancelClick(d: StartAppDialog, v: android.view.View?) = d.dismiss()
        @JvmStatic fun createBg(d: StartAppDialog) = d.bg
        @JvmStatic fun createBtnUnFocusBg(d: StartAppDialog) = d.btnUnFocusBg
        @JvmStatic fun createBtnFocusBg(d: StartAppDialog) = d.btnFocusBg
    }
    /**
     * Built on first access from the dialog's context; initView is the first reader.
     */
    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#F5F5FA"))
            borderWidth = 1.dp2
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius((14.dp2).toFloat())
        }
    }

    private val btnUnFocusBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            borderWidth = 1.dp2
            setRadius((8.dp2).toFloat())
        }
    }

    /**
     * Unlike the other two backgrounds, no border is set here.
     */
    private val btnFocusBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            // The shared helper applies the fill color and yields the corner radius to use.
            setRadius((BackgroundHelper.styleBackground("#2C6EFF", this, 0, 8)).toFloat())
        }
    }
}

/*
 * Shows a full-screen confirmation dialog for deleting the user's account, with a title, five tip
 * rows and cancel and confirm buttons. Callers use show, which builds the dialog with an optional
 * onConfirm callback and adds it under TAG. initView styles the views and wires the buttons, and
 * onStart widens the window once it exists.
 */
package com.selsarix.agent.butler.setting

import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogUserDeleteBinding
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class DeleteUserDialog(var onConfirm: (() -> Unit)? = null) :
    BaseVBDialog<DialogUserDeleteBinding>() {

    companion object {
        const val TAG = "DeleteUserDialog"

        fun show(context: FragmentActivity, onConfirm: (() -> Unit)? = null) {
            DeleteUserDialog(onConfirm).show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Lazy, so the context is read on first use in initView rather than at construction, when the
     * fragment has none yet.
     */
    private val bg by lazy {
        CCDefultBackground(getContext()).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius(14.dp2.toFloat())
        }
    }
    private val btnFocusBg by lazy {
        CCDefultBackground(this@DeleteUserDialog.getContext()).apply {
            // The radius is whatever BackgroundHelper.styleBackground returns for these arguments,
            // which also receive this drawable.
            setRadius(BackgroundHelper.styleBackground("#FF3636", this, 0, 8).toFloat())
        }
    }
    private val btnUnFocusBg by lazy {
        CCDefultBackground(getContext()).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            setBorderWidth(1.dp2)
            setRadius(8.dp2.toFloat())
        }
    }

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.single_input_dialog)
        // Back presses and outside taps do not close it, so only the two buttons end the dialog.
        isCancelable = false
        binding.container.background = bg
        context?.let {
            // If the label lookup fails, getAppName returns an empty string and the title reads
            // 注销账号 with no app name.
            binding.tvTitle.text = "注销${getAppName(it)}账号"
        }
        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The dialog is dismissed before onConfirm runs; with no callback, confirming just
            // closes it like cancel.
            dismiss()
            onConfirm?.invoke()
        }
        binding.tvTip1.apply {
            setPreIcon(R.drawable.ic_delete_user_tip, 20.dp2, 20.dp2)
        }
        binding.tvTip2.apply {
            setPreIcon(R.drawable.ic_delete_user_tip, 20.dp2, 20.dp2)
        }
        binding.tvTip3.apply {
            setPreIcon(R.drawable.ic_delete_user_tip, 20.dp2, 20.dp2)
        }
        binding.tvTip4.apply {
            setPreIcon(R.drawable.ic_delete_user_tip, 20.dp2, 20.dp2)
        }
        binding.tvTip5.apply {
            setPreIcon(R.drawable.ic_delete_user_tip, 20.dp2, 20.dp2)
        }
    }

    private fun getAppName(ctx: Context): String {
        try {
            return ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        dialog?.window?.let {
            // -1 is MATCH_PARENT for width and height. Together with the transparent status bar
            // and setDecorFitsSystemWindows(false), the content draws edge to edge behind the
            // system bars. This is done in onStart because the dialog window exists by then.
            it.setLayout(-1, -1)
            it.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }
}

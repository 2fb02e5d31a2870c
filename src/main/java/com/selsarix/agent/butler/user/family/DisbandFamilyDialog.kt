/*
 * Asks the user to confirm disbanding a family in a full-screen dialog that cannot be cancelled.
 * show() builds the dialog with an optional callback. Cancel only dismisses; confirm dismisses and
 * then runs the callback. The three backgrounds are lazy because they need the fragment's context,
 * which exists only after it is attached, and initView is where they are first read.
 */
package com.selsarix.agent.butler.user.family

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogDisbandFamilyBinding
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class DisbandFamilyDialog(
    var onConfirm: (() -> Unit)? = null,
) :
    BaseVBDialog<DialogDisbandFamilyBinding>() {
    /**
     * White panel with a 1 dp faint border and 14 dp corners, used for the container.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius(14.dp2.toFloat())
        }
    }
    /**
     * Near-transparent fill with the same faint border and 8 dp corners, used for the cancel
     * button.
     */
    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            setBorderWidth(1.dp2)
            setRadius(8.dp2.toFloat())
        }
    }
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            // Shared helper styles the background with the color and yields the radius
            setRadius(BackgroundHelper.styleBackground("#FF3636", this, 0, 8).toFloat())
        }
    }

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.single_input_dialog)
        // With isCancelable false, back presses and outside taps do not close the dialog, so the
        // two buttons are the only way out.
        this.isCancelable = false
        binding.container.background = bg
        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg
        binding.tvCancel.setOnClickListener {
            this.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Dismiss is requested first, so the callback runs while the dialog is already
            // closing.
            this.dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // The window fills the screen and draws under a transparent status bar, so the
                // container's own background forms the visible card.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                statusBarColor = Color.TRANSPARENT
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }

        }
    }

    companion object {
        const val TAG = "DisbandFamilyDialog"
        /**
         * If onConfirm is null, confirm only dismisses the dialog.
         */
        fun show(context: FragmentActivity, onConfirm: (() -> Unit)? = null) {
            DisbandFamilyDialog(onConfirm).show(context.supportFragmentManager, TAG)
        }
    }
}

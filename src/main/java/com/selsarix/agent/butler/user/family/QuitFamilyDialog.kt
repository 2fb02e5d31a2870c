/*
 * Shows a non-cancelable, full-screen confirmation dialog for leaving a family, naming the family
 * and offering Cancel and Confirm buttons. Backgrounds are built lazily from the dialog's context
 * and applied in initView; onStart then stretches the window and lets content draw behind the
 * system bars. Confirm closes the dialog before running the optional callback.
 */
package com.selsarix.agent.butler.user.family

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogQuitFamilyBinding
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class QuitFamilyDialog(
    var familyName: String?,
    var onConfirm: (() -> Unit)? = null
) : BaseVBDialog<DialogQuitFamilyBinding>() {

    companion object {
        const val TAG = "QuitFamilyDialog"

        /**
         * Creates a new instance and shows it on the activity's fragment manager under TAG.
         */
        fun show(
            context: FragmentActivity,
            familyName: String?,
            onConfirm: (() -> Unit)? = null
        ) {
            QuitFamilyDialog(familyName, onConfirm).show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Built lazily because the context is only available once the dialog is attached; the first
     * read happens in initView.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(getDp2(1))
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius(getDp2(14).toFloat())
        }
    }

    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            setBorderWidth(getDp2(1))
            setRadius(getDp2(8).toFloat())
        }
    }
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            val color= "#FF3636"
            this.apply {
                setRadius(BackgroundHelper.styleBackground(color, this, 0, 8).toFloat())
            }
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        // Back presses and outside taps don't close it, so only the two buttons can.
        isCancelable = false
        binding.container.background = bg

        binding.tvFamilyName.text = familyName

        binding.tvCancel.background = btnUnFocusBg
        binding.tvConfirm.background = btnFocusBg

        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Dismiss comes before onConfirm; when onConfirm is null, Confirm acts like Cancel.
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist only after creation, so sizing happens here rather than
        // in initView.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }
}

package com.selsarix.agent.butler.dialog

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.ralvifen.cooui.component.base.BaseVBDialog

/**
 * A full-screen, see-through dialog whose card sits at the bottom; a tap on the dim area around
 * the card closes it (subclasses may take that click away again).
 */
abstract class BaseBottomDialog<VB : ViewBinding> : BaseVBDialog<VB>() {

    companion object {
        /** Shows the root once it is laid out, and lets a tap on it close the dialog. */
        @JvmStatic
        fun showContent(dialog: BaseBottomDialog<*>) {
            dialog.binding.root.visibility = View.VISIBLE
            dialog.binding.root.setOnClickListener { dialog.dismiss() }
        }
        /** Called by the Java class BaseVBDialogClickListener: a tap on the root closes the dialog. */
        @JvmStatic fun onRootClick(dialog: BaseBottomDialog<*>, v: View?) = dialog.dismiss()
    }

    override fun initView() {
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            statusBarColor = Color.TRANSPARENT
        }
        binding.root.post(BaseBottomDialogRunnable(this, 0))
    }
}

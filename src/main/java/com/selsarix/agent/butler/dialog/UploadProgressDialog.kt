/*
 * A bottom-anchored dialog shows upload progress as text like "1.50MB/10.00MB" beside an endlessly
 * spinning image, with a cancel button. initData starts the spin and onDismiss stops it, so the
 * animator only runs while the dialog is shown. onStart turns the window into a small 344x64 dp
 * strip near the bottom of the screen. Cancelling runs the optional callback before dismissing.
 */
package com.selsarix.agent.butler.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogUploadProgressBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground

class UploadProgressDialog : BaseVBDialog<DialogUploadProgressBinding>() {
    private var animator: ObjectAnimator? = null
    /**
     * Optional hook run on cancel before the dialog closes; when null, cancel only dismisses.
     */
    var callback: (() -> Unit)? = null

    override fun initData() {
        // The angle goes from 360 to 0, so the image turns counterclockwise once per second and
        // repeats until onDismiss cancels the animator.
        animator = ObjectAnimator.ofFloat(binding.ivProgress, "rotation", 360f, 0f)
        animator?.duration = 1000
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.start()
    }

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.md_dialog_bottom)
        binding.root.background = CCDefultBackground(context).apply {
            bgColor=Color.WHITE
            setRadius((16f.dp).toFloat())
        }
        binding.tvCancle.background= CCDefultBackground(context).apply {
            setRadius((8f.dp).toFloat())
            bgColor=Color.WHITE
            borderWidth=2.dp
            setBordeColor("#03000000".getColor())
        }
        binding.tvCancle.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animator?.cancel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val params = attributes
            params.width = 344.dp
            params.height = 64.dp
            params.y = 38.dp
            // Without FLAG_NOT_TOUCH_MODAL, touches outside this small strip would not pass
            // through to the windows behind it.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            attributes = params
        }
    }

    companion object {
        // Called by the Java class BaseVBDialogClickListener: the callback runs before dismiss().
        @JvmStatic fun onCancelClicked(d: UploadProgressDialog, v: android.view.View?) { d.callback?.invoke(); d.dismiss() }
    }

    /**
     * Both values are byte counts divided by 1024 twice, so progress 1572864 with max 10485760
     * shows "1.50MB/10.00MB".
     */
    fun setProress(progress: Float, max: Long) {
        binding.tvProgress.text =
            "${"%.2f".format(progress / 1024f / 1024f)}MB/${"%.2f".format(max / 1024f / 1024f)}MB"
    }
}

/*
 * Shows an upgrade prompt and turns the user's choice into a suspend result. show() suspends the
 * caller, builds the dialog with that coroutine's continuation and displays it. Confirm resumes
 * with true and then dismisses. Every dismissal, whether from cancel, confirm or elsewhere, passes
 * through onDismiss, which resumes with false.
 */
package com.selsarix.agent.butler.upgrade

import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.resumeSafely
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogUpgradeBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class UpgradeDialog(
    private val bean: AppDetailInfoBean,
    private val continuation: CancellableContinuation<Boolean>,
) : BaseVBDialog<DialogUpgradeBinding>() {
    companion object {
        private const val TAG = "UpgradeDialog"
        /**
         * Suspends until the dialog resumes the continuation: true when confirm was tapped first,
         * false for any other way the dialog closes.
         */
        suspend fun show(activity: BaseActivity, bean: AppDetailInfoBean): Boolean =
            suspendCancellableCoroutine { continuation ->
                UpgradeDialog(bean, continuation).show(activity.supportFragmentManager, TAG)
            }
    }

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.single_input_dialog)
        binding.btnConfirm.background = CCDefultBackground(context).apply {
            setRadius(8f.dp)
            setBgColor("#2C6EFF".getColor())
        }
        binding.btnCancel.background = CCDefultBackground(context).apply {
            setRadius(8f.dp)
            setBordeColor("#80000000".getColor())
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // True is resumed before dismiss(), because dismiss() leads to onDismiss, which
            // resumes with false.
            continuation.resumeSafely(true)
            dismiss()
        }
        binding.tvDesc.text = bean.data.updateInfo
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs when the dialog closes without a button tap, so the waiting caller is
        // resumed in that case too.
        continuation.resumeSafely(false)
    }

    override fun onStart() {
        super.onStart()
        // Size and gravity are set in onStart, once the dialog's window exists: centered, 328 by
        // 262 dp.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = 328.dp
            height = 262.dp
        }
    }
}

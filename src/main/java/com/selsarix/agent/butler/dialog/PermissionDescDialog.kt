/*
 * Shows a styled dialog fragment that displays a permission title and description taken from its
 * constructor.
 */
package com.selsarix.agent.butler.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogPermissionDescBinding

// The defaults give the no-argument constructor a fragment manager rebuilds a shown dialog with
// (BaseDialog then dismisses it).
class PermissionDescDialog(private val title: String = "", private val desc: String = "") :
    BaseVBDialog<DialogPermissionDescBinding>() {

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_privacy)
        // Both texts are copied into the binding as given, so the empty-string defaults leave the
        // title and description blank.
        binding.tvDesc.text = desc
        binding.tvTitle.text = title
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        private const val TAG = "PermissionDescDialog"

        /**
         * Builds the dialog, shows it through the activity's support fragment manager under the
         * fixed TAG, and returns the instance so the caller can dismiss it later.
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            desc: String
        ) = PermissionDescDialog(title, desc).apply {
            this.show(activity.supportFragmentManager, TAG)
        }
    }

}

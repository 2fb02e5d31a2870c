/*
 * Base for view-binding dialogs that use the bottom animate style. They draw edge to edge under a
 * transparent status bar, slide with DialogAnimation, and close when the root view is tapped.
 */
package com.selsarix.agent.butler.user

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R

open class BaseBottomAnimateDialog<VB : ViewBinding> : BaseVBDialog<VB>() {
    override fun initView() {
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.base_bottom_animate_dialog
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setWindowAnimations(R.style.DialogAnimation)
                statusBarColor = Color.TRANSPARENT
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }

        }
        // The dismiss-on-tap listener is attached in a posted runnable, so it is set only after
        // the work already queued for the root view has run.
        binding.root.post {
            binding.root.setOnClickListener { dismiss() }
        }
    }
}

package com.ralvifen.cooui.component.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Activity 基类 whose layout is the ViewBinding [VB] named by the subclass.
 */
abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity() {

    /** Inflated on first use, at the latest when onCreate sets the content view. */
    val binding: VB by lazy { inflateBinding<VB>(this, layoutInflater) }

    override fun onBindLayout(): View = binding.root
}

package com.ralvifen.cooui.component.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类 whose layout is the ViewBinding [VB] named by the subclass.
 */
abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {

    /** Inflated on first use, at the latest when onCreateView asks for the root view. */
    val binding: VB by lazy { inflateBinding<VB>(this, layoutInflater) }

    override fun onBindLayout(): View = binding.root
}

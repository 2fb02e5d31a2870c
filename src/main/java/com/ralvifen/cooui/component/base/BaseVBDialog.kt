package com.ralvifen.cooui.component.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * dialog 基类 whose layout is the ViewBinding [VB] named by the subclass.
 */
abstract class BaseVBDialog<VB : ViewBinding> : BaseDialog() {

    /** Inflated on first use, at the latest when onCreate builds the root view. */
    val binding: VB by lazy { inflateBinding<VB>(this, LayoutInflater.from(requireContext())) }

    override fun onBindLayout(): View = binding.root
}

/*
 * Shows one left-menu entry with a name, an icon resource and an optional description line.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selsarix.agent.butler.databinding.ItemLeftMenuBinding

class ItemLeftMenuLayout : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    private val binding: ItemLeftMenuBinding = ItemLeftMenuBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(name: String, icon: Int, desc: String = "") {
        binding.tvName.text = name
        binding.ivIcon.setImageResource(icon)

        binding.tvDesc.text = desc
        // An empty description, which is the default, hides the line with GONE so it takes no
        // space in the layout.
        binding.tvDesc.visibility = if (desc.isNotEmpty()) VISIBLE else GONE
    }
}

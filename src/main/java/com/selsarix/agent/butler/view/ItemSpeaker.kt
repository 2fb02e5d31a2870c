package com.selsarix.agent.butler.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.databinding.ItemSpeakerBinding

/**
 * One role row of the call screen's speaker list: name, description, a tick on the current role
 * and a divider below.
 */
class ItemSpeaker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding: ItemSpeakerBinding = ItemSpeakerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivYes.visibility = View.GONE
    }

    fun setData(title: String?, desc: String?) {
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
    }

    fun showYes() {
        binding.ivYes.visibility = View.VISIBLE
    }

    fun hideLine() {
        binding.vLine.visibility = View.GONE
    }
}

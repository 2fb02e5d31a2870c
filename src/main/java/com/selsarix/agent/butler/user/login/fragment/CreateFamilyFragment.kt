/*
 * Shows the family step of login with create-family, join-family and skip buttons, where skip
 * finishes the host LoginActivity. The two action buttons are driven by focus: both start on one
 * shared outlined background, and a focus listener swaps in a filled background and another text
 * color for whichever button holds focus. onResume gives focus to the create button on each
 * resume, so it starts highlighted. Clicks on the two action buttons are only logged.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.view.View
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.FragmentLoginCreateFamilyBinding
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class CreateFamilyFragment : BaseVBFragment<FragmentLoginCreateFamilyBinding>() {
    /**
     * Lazy so that context is read on first use during initView rather than at construction; the
     * one instance is shared by both buttons in their unfocused state.
     */
    private val btnBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor("#1FCCE2FF".getColor())
            setBorderWidth(getDp(1))
            setBordeColor("#1A4E86FF".getColor())
            setRadius(getDp(10f).toFloat())
        }
    }
    /**
     * Focused state: brand fill with no border, keeping the same 10dp radius as btnBg so the shape
     * does not change.
     */
    private val btnClickBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill1))
            setRadius(getDp(10f).toFloat())
        }
    }

    override fun initView() {

        // The skip button gets its own 30dp-radius background that the focus listeners never
        // replace.
        val skipBackground = CCDefultBackground(context)
        skipBackground.setBgColor(getColor(R.color.brand_stroke7))
        skipBackground.setRadius(getDp(30f).toFloat())
        binding.tvSkip.background = skipBackground

        // Prefixes each button's text with a 20 by 20 icon tinted in the brand fill color.
        binding.tvCreateFamily.setPreIcon(R.drawable.ic_create_family,
            getDp2(20),
            getDp2(20),
            getColor(R.color.brand_fill1))
        binding.tvJoinFamily.setPreIcon(R.drawable.ic_join_family,
            getDp2(20),
            getDp2(20),
            getColor(R.color.brand_fill1))

        binding.tvCreateFamily.background = btnBg
        binding.tvJoinFamily.background = btnBg
        // Focusability lets requestFocus in onResume and the focus listeners below take effect.
        binding.tvCreateFamily.isFocusable = true
        binding.tvJoinFamily.isFocusable = true
    }

    override fun initListener() {
        // The safe cast makes the click do nothing when the host is not a LoginActivity.
        binding.tvSkip.setOnClickListener { view: View? ->
            (this.activity as? LoginActivity)?.finish()
        }

        // Example: moving focus from create to join calls this listener with false, which restores
        // btnBg and brand_text1, and the join listener with true, which gives join btnClickBg and
        // c_a_text1.
        binding.tvCreateFamily.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            v.background = if (hasFocus) btnClickBg else btnBg
            binding.tvCreateFamily.setTextColor(if (hasFocus) getColor(com.selsarix.engine.ui.R.color.c_a_text1) else getColor(
                R.color.brand_text1))
        }
        binding.tvJoinFamily.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            v.background = if (hasFocus) btnClickBg else btnBg
            binding.tvJoinFamily.setTextColor(if (hasFocus) getColor(com.selsarix.engine.ui.R.color.c_a_text1) else getColor(
                R.color.brand_text1))
        }

        binding.tvCreateFamily.setOnClickListener {
            Logger2.i(TAG, "tvCreateFamily click")

        }
        binding.tvJoinFamily.setOnClickListener {
            Logger2.i(TAG, "tvJoinFamily click")

        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this fragment re-highlights the create button
        // through its focus listener.
        binding.tvCreateFamily.requestFocus()
    }

    companion object {
        const val TAG = "CreateFamilyFragment"
    }
}

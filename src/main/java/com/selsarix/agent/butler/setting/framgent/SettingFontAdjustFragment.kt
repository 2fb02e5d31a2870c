/*
 * Builds a font-size settings screen on a reused settings layout. Three sample texts and a sliding
 * selector are added in code to the root ConstraintLayout, and the binding's existing button
 * becomes a confirm button pinned to the bottom. Moving the selector resizes the samples live
 * through its fontAdjust callback. Confirming takes the selected item's tag as the size and stores
 * it in SettingUtil. It then posts the size and the item title on a LiveDataBus event, persists
 * the size and asks the hosting SettingActivity to go back.
 */
package com.selsarix.agent.butler.setting.framgent

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.isVisible
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.contextEx
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.setting.SlidingSelectorView
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class SettingFontAdjustFragment: BaseVBFragment<FragmentSettingInfoBinding>() {

    companion object {
        const val TAG = "SettingFontAdjustFragment"
        /**
         * Key under which the confirmed size and title are posted as a Pair; listeners must use
         * the same key and Pair type.
         */
        const val EVENT_FONT_CHANGE = "EVENT_FONT_CHANGE"
    }

    /**
     * Lazy, so the view is built on first use, either in initView or from the selector callback.
     */
    private val text1 by lazy {
        CCTextView(contextEx).apply {
            id = View.generateViewId()
            text = "帮我预览一下字体大小"
            setTextColor(getColor(R.color.c_a_text1))
            setDmTextSize(14f)
            background = CCDefultBackground(context).apply {
                setBgColor("#E64A59FF".getColor())
                setRadius(
                    floatArrayOf(
                        getDp2(16).toFloat(),getDp2(16).toFloat(),getDp2(16).toFloat(),getDp2(16).toFloat(),
                        getDp2(2).toFloat(),getDp2(2).toFloat(),getDp2(16).toFloat(),getDp2(16).toFloat(),
                        ))
            }
            setPadding(getDp2(12), getDp2(10), getDp2(12), getDp2(10))
        }
    }
    private val text2 by lazy {
        CCTextView(contextEx).apply {
            id = View.generateViewId()
            text = "你可以通过拖拽滑块来调整字号大小"
            setTextColor(getColor(R.color.c_b_text3))
            setDmTextSize(14f)
        }
    }
    private val text3 by lazy {
        CCTextView(contextEx).apply {
            id = View.generateViewId()
            text = "设置后，会改变对话中的字体大小。如果在使用中遇到问题，欢迎反馈。"
            setTextColor(getColor(R.color.c_b_text3))
            setDmTextSize(14f)
        }
    }
    /**
     * The callback only previews sizes on the samples; nothing is saved until the confirm button
     * is clicked.
     */
    private val slidingSelectorView by lazy {
        SlidingSelectorView(contextEx).apply {
            // Preview the selected size on the sample texts
            fontAdjust = { size ->
                text1.setDmTextSize(size.toFloat())
                text2.setDmTextSize(size.toFloat())
                text3.setDmTextSize(size.toFloat())
            }
        }
    }

    override fun initView() {
        binding.tvLoginTitle.text = "字号调整"
        binding.btnExitLogin.text = "确定"
        binding.btnExitLogin.setTextColor(getColor(R.color.c_a_text1))
        binding.btnExitLogin.isVisible = true
        binding.btnExitLogin.background = CCDefultBackground(context).apply {
            setBgColor("#E64A59FF".getColor())
            setRadius(getDp2(44).toFloat())
        }
        (binding.btnExitLogin.layoutParams as ConstraintLayout.LayoutParams).apply {
            // -1 clears the top constraint, so the button is anchored only to the parent bottom.
            topToBottom = -1
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = getDp2(32)
        }.run {
            // Reassigning layoutParams makes the changed constraints take effect.
            binding.btnExitLogin.layoutParams = this
        }

        binding.root.apply {
            // text2 and text3 are constrained to the previous view's id, which works because each
            // id is generated in its lazy initializer before these params are built.
            addView(text1, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightToRight = LayoutParams.PARENT_ID
                topToBottom = binding.clBack.id
                topMargin = getDp2(28)
            })
            addView(text2, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToBottom = text1.id
                topMargin = getDp2(20)
            })
            addView(text3, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToBottom = text2.id
                topMargin = getDp2(10)
            })

            // Anchored above the confirm button, so the selector follows the button's position and
            // bottom margin.
            addView(slidingSelectorView, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, getDp2(82)).apply {
                leftToLeft = LayoutParams.PARENT_ID
                bottomToTop = binding.btnExitLogin.id
                bottomMargin = getDp2(16)
            })
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.btnExitLogin.setOnClickListener {
            // Null when nothing is selected, and the click then does nothing.
            val item = slidingSelectorView.curSelectItem
            if (item != null) {
                // The tag is cast to Int without a check, so a non-Int tag throws here.
                val size = item.tag as Int
                SettingUtil.fontSize = size
                LiveDataBus.get().with(EVENT_FONT_CHANGE, Pair::class.java).value = size to item.title.text.toString()
                // Persisting and going back run in a coroutine, after the in-memory size and the
                // event have already been set.
                launch {
                    ISharedPersistence.getDefault().putInt("setting_font_size", item.tag as Int)
                    (activity as? SettingActivity)?.handleBack(binding.root)
                }
            }
        }
    }

}

/*
 * Title bar button that inflates its own layout, shows a back icon beside a title, and closes the
 * hosting Activity when tapped. The constructor builds the child views through the binding, then
 * sizes and colours them. It reads the title from android:text and then checks the UI mode: on a
 * television the icon is hidden and no click handler is attached. After construction, the public
 * setters change only the title's text, size and colour.
 */
package com.selsarix.engine.ui.widget.button

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.databinding.WidgetBackTitleBinding
import com.selsarix.engine.util.DensityUtil
import app.player.log.Logger2

/**
 * description ： 标题按钮
 */
class CCBackTitleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 定义ViewBinding实例
    private val binding: WidgetBackTitleBinding

    init {
        // Inflating with this view as parent attaches the layout's children here, so bind(this)
        // can then find them; initSize uses the binding, so it must run after this assignment.
        WidgetBackTitleBinding.inflate(LayoutInflater.from(context), this)
        binding = WidgetBackTitleBinding.bind(this)
        initSize()
        // Width wraps content and height is Div(74). When the view comes from XML, the parent
        // applies its own layout params after construction, so this value mainly matters for views
        // created in code.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.Div(74))

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.CCBackTitleButton
        )
        // Falls back to the default title when android:text is absent.
        binding.tvText.text = ta.getString(R.styleable.CCBackTitleButton_android_text) ?: "标题"
        ta.recycle()

        // Asks the application context for UiModeManager when there is one, otherwise the view's
        // own context.
        val currentModeType = if (context.applicationContext != null) {
            ContextCompat.getSystemService(context.applicationContext, UiModeManager::class.java) ?.currentModeType
        } else {
            ContextCompat.getSystemService(context, UiModeManager::class.java) ?.currentModeType
        }
        // A missing service or a null mode counts as not TV.
        val isTv = currentModeType?.let { it == Configuration.UI_MODE_TYPE_TELEVISION } ?: false
        Logger2.i("CCBackTitleButton", " isTv : $isTv  currentModeType : $currentModeType")
        binding.ivIcon.visibility = if (isTv) GONE else VISIBLE

        foreground = AppCompatResources.getDrawable(context, R.drawable.bg_click_effect)
        //添加点击事件，退出activity
        if (binding.ivIcon.visibility == VISIBLE) {
            setOnClickListener {
                // Only a context that is itself an Activity is finished; with any other context
                // the tap does nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
            isFocusable = false
        }
    }


    private fun initSize() {
        // In the layout editor the sizes and colours below are skipped and the XML values stay.
        if (isInEditMode) {
            return
        }
        binding.ivIcon.apply {
            (layoutParams as LayoutParams).apply {
                width = DensityUtil.Div(48)
                height = DensityUtil.Div(48)
                // Reassigning the changed params makes the view request a new layout.
                layoutParams = this
            }
        }

        binding.tvText.apply {
            (layoutParams as LayoutParams).apply {
                leftMargin = DensityUtil.Div(16)
                layoutParams = this
            }
        }
        binding.tvText.textSize = DensityUtil.Dpi(48).toFloat()

        binding.tvText.setTextColor(resources.getColor(R.color.c_a_text1))
        binding.ivIcon.setColorFilter(resources.getColor(R.color.c_a_text1))
    }

    //////////////////对外方法
    fun setText(text: CharSequence) {
        binding.tvText.text = text
    }

    fun setTextIconColor(color: Int) {
        binding.tvText.setTextColor(color)
        binding.ivIcon.setColorFilter(color)
    }

    fun setTextSize(size: Float) {
        binding.tvText.textSize = size
    }

}

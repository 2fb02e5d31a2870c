/*
 * Compound button that pairs an icon with a text label, both taken from the inflated binding. The
 * constructor reads android:src, android:text, android:textSize and android:textColor, plus the
 * space, icon_width and icon_height attributes. It applies them to the two child views and then
 * recycles the TypedArray. Later setters change the same two child views directly. The colour
 * setters tint the icon with the text colour, unless the two-argument overload is passed false.
 */
package com.selsarix.engine.ui.widget.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.databinding.WidgetIconButtonBinding
import com.selsarix.engine.ui.widget.text.CCTextView

class CCIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    // 定义ViewBinding实例
    private val binding: WidgetIconButtonBinding

    init {
        // Focusable from the start, so it can take focus without a click handler being set.
        isFocusable = true
        WidgetIconButtonBinding.inflate(LayoutInflater.from(context), this)
        binding = WidgetIconButtonBinding.bind(this)

        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CCIconButton)
        // Without android:src the id is 0, which leaves the icon with no image.
        binding.ivIcon.setImageResource(array.getResourceId(R.styleable.CCIconButton_android_src, 0))
        binding.tvText.text = array.getString(R.styleable.CCIconButton_android_text) ?: ""

        // The attribute value is already in pixels, so COMPLEX_UNIT_PX keeps it unscaled; the 34
        // fallback is also taken as 34 px.
        binding.tvText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(R.styleable.CCIconButton_android_textSize, 34f)
        )

        binding.tvText.setTextColor(array.getColor(R.styleable.CCIconButton_android_textColor, Color.BLUE))

        binding.tvText.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The space attribute becomes the text's left margin in pixels, truncated to an
                // Int, so 12.6 becomes 12.
                leftMargin = array.getDimension(R.styleable.CCIconButton_space, 0f).toInt()
                layoutParams = this
            }
        }

        binding.ivIcon.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The icon defaults to 20 by 20 px when icon_width or icon_height is not given.
                width = array.getDimension(R.styleable.CCIconButton_icon_width, 20f).toInt()
                height = array.getDimension(R.styleable.CCIconButton_icon_height, 20f).toInt()
                layoutParams = this
            }
        }

        // Recycled only after every attribute above has been read; the array must not be used
        // after this.
        array.recycle()
    }

    fun getText() :CharSequence ?{
        return binding.tvText.text
    }

    fun setIconColorFilter(@ColorInt color: Int) {
        binding.ivIcon.setColorFilter(color)
    }

    fun setIconSize(size: Int) {
        // Square size: passes the same value as both width and height.
        setIconSize(intArrayOf(size, size))
    }

    /**
     * Index 0 is the width and index 1 the height; an array shorter than two throws.
     */
    fun setIconSize(size: IntArray) {
        binding.ivIcon.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = size[0]
                height = size[1]
                layoutParams = this
            }
        }
    }

    fun setImageResource(@DrawableRes id: Int) {
        binding.ivIcon.setImageResource(id)
    }

    fun setNeedIcon(need: Boolean = true) {
        // GONE takes the icon out of the layout rather than just hiding it.
        binding.ivIcon.visibility = if (need) VISIBLE else GONE
    }

    fun setNeedText(need: Boolean = true) {
        binding.tvText.visibility = if (need) VISIBLE else GONE
    }

    fun setSpace(space: Int) {
        binding.tvText.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = space
                layoutParams = this
            }
        }
    }

    fun setSrc(src: Int) {
        binding.ivIcon.setImageResource(src)
    }

    fun setText(text: CharSequence) {
        binding.tvText.setText(text)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.tvText.setTextColor(color)
        binding.ivIcon.setColorFilter(color)
    }

    fun setTextSize(size: Float) {
        // TextView's float textSize setter takes scaled sp, not the pixel unit used in the
        // constructor, so the same number gives a different size here.
        binding.tvText.textSize = size
    }

    fun setTextWeight(textWeight: CCTextView.TextWeight) {
        binding.tvText.setTextWeight(textWeight)
    }

    fun setTextColor(@ColorInt color: Int, needFilter: Boolean ) {
        binding.tvText.setTextColor(color)
        // With needFilter false the icon keeps its current tint.
        if (needFilter)
            binding.ivIcon.setColorFilter(color)
    }

}

/*
 * Text view that sizes itself from its own line height, which is textSize times 1.55 rounded to an
 * even pixel count. setTextSize applies that height as extra line spacing. onMeasure sets the view
 * height to line count times that height plus vertical padding, and caches its inputs so an
 * unchanged measure reuses the last result. Weight comes from cached typefaces or, when
 * TypefaceCache reports missing font files, from stroking the glyphs.
 */
package com.selsarix.engine.ui.widget.text

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selsarix.engine.ui.R
import app.typeface.TypefaceCache

open class CCTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    // 上次测量的结果，未变化时直接复用
    private var lastWidth = 0
    private var lastText: String = ""
    private var lastTextSize = 0f
    private var lastHeight = 0
    private var lastMaxLines = 0
    /**
     * Example: textSize 18 gives 27.9, which truncates to 27; that is odd and not a whole number,
     * so it rounds up to 28. An exact odd product rounds down instead.
     */
    private fun calLineHeiget(): Int {
        val h = textSize * 1.55f
        var beill = h.toInt()
        if (beill % 2 != 0) {
            if (beill.toFloat() == h) { // 整数
                beill--
            } else {
                beill++
            }
        }
        return beill
    }

    /**
     * Extra spacing is the target minus the font's recommended line spacing, so with multiplier 1
     * the lines end up height pixels apart.
     */
    private fun setLineHeightEx(height: Int) {
        if (lineHeight == height) {
            return
        }
        val fmInt = paint.getFontMetricsInt(null)
        if (height != fmInt) {
            setLineSpacing((height - fmInt).toFloat(), 1f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //如果设置了精确的高度，则直接取消重新测量流程
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return
        }
        //如果没有任何改变，没有必要执行下面操作
        if (lastWidth == measuredWidth && lastText == text.toString() && lastTextSize == textSize && lastMaxLines == maxLines) {
            // On a cache hit, the stored content height is reused and the current padding is added
            // back.
            setMeasuredDimension(
                measuredWidth,
                lastHeight + paddingTop + paddingBottom
            )
            return
        }
        // 通过计算实现
        val lineHeight = calLineHeiget()
        lastWidth = measuredWidth
        lastText = text.toString()
        lastTextSize = textSize
        lastMaxLines = maxLines
        lastHeight = lineHeight
        //如果只显示一行，则直接返回设定的高度
        if (maxLines == 1) {
            setMeasuredDimension(measuredWidth, lineHeight + paddingTop + paddingBottom)
            return
        }
        //如果显示了多行，并且没有限制显示的行数，则根据行数重新计算高度
        val layout = layout
        // Uses the Layout built during super.onMeasure. Unlimited lines (maxLines 0 or below, or
        // Int.MAX_VALUE) with no ellipsize count every line; otherwise the count is capped. For
        // example, 5 laid-out lines with maxLines 3 and line height 28 give 84 plus padding.
        lastHeight = if (ellipsize == null && (maxLines <= 0 || maxLines >= Int.MAX_VALUE)) {
            layout.lineCount * lineHeight
        } else {
            layout.lineCount.coerceAtMost(maxLines) * lineHeight
        }
        setMeasuredDimension(measuredWidth, lastHeight + paddingTop + paddingBottom)
    }

    /**
     * Every size change recomputes the even line height and reapplies it as spacing.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if ((getTag(R.id.cctextview_single_line) as? Boolean) == true) { //如果是单行显示，则不用再计算lineheight
            return
        }
        setLineHeightEx(calLineHeiget())
    }

    /**
     * Simulates weight by stroking the glyphs; a width of 0 leaves a plain fill.
     */
    private fun setTextWeight(width: Float) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = width
        requestLayout()
    }

    fun setTextWeight(textWeight: TextWeight) {
        setTextWeight(textWeight.str)
    }

    /**
     * 已过时
     *
     *
     * 建议用setTextWeight(TextWeight)
     */
    @Deprecated("已过时", ReplaceWith("setTextWeight(textWeight: TextWeight)"))
    fun setTextWeight(textWeight: String) {
        // Without font files, weight is faked by stroke width, and curWeight skips repeated
        // requests. With fonts, the cached typeface is set and curWeight is left untouched.
        if (TypefaceCache.FILE_NOT_FIND) {
            if (curWeight == textWeight) {
                return
            }
            when (textWeight) {
                T_STRONG_B -> setTextWeight(0.8f)
                T_STRONG_M -> setTextWeight(0.4f)
                T_STRONG_R -> setTextWeight(0f)
                else -> setTextWeight(0f)
            }
            curWeight = textWeight
            return
        }
        val typeface: Typeface? = when (textWeight) {
            T_STRONG_B -> TypefaceCache.getBold(context)
            T_STRONG_M -> TypefaceCache.getMedium(context)
            T_STRONG_R -> TypefaceCache.getRegular(context)
            else -> TypefaceCache.getRegular(context)
        }
        setTypeface(typeface)
    }

    /**
     * Declared before init, so its null initializer runs first and does not wipe the value that
     * init sets through setTextWeight.
     */
    private var curWeight: String? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CCTextView)
        val index = a.getInt(
            R.styleable.CCTextView_textWeight,
            TextWeight.T_STRONG_R.ordinal
        )
        // The attribute value is used as an enum ordinal, so its values must follow the R, M, B
        // order.
        val weight: TextWeight = TextWeight.values()[index]
        setTextWeight(weight)
        a.recycle()
        // Font padding is dropped only when the custom typefaces are available.
        if (!TypefaceCache.FILE_NOT_FIND) {
            this.includeFontPadding = false
        }
        // Replaces the TextView default TOP|START gravity with vertical centering; any other
        // explicit gravity is kept.
        if (gravity == Gravity.TOP or Gravity.START) {
            gravity = Gravity.CENTER_VERTICAL
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Each constant carries the matching companion string key used by the String overload.
     */
    enum class TextWeight(val str: String) {

        /**
         * 正常
         */
        T_STRONG_R(CCTextView.T_STRONG_R),

        /**
         * 中间
         */
        T_STRONG_M(CCTextView.T_STRONG_M),

        /**
         * 粗
         */
        T_STRONG_B(CCTextView.T_STRONG_B);
    }

    companion object {
        private const val TAG = "CCTextView"
        const val T_STRONG_R: String = "t_strong_r"
        const val T_STRONG_M: String = "t_strong_m"
        const val T_STRONG_B: String = "t_strong_b"
    }
}

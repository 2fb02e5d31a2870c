/*
 * Card showing a title line above a 108dp screenshot preview, stacked vertically inside a white,
 * rounded, 1dp-bordered background. The child views are lazy, but init forces them by adding them,
 * so they exist from construction. setImage only loads a new picture into the existing preview
 * view.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

@SuppressLint("CallExpressionDetector")
class ScreenShotItem(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Single-line title at 13sp with 10dp padding on every side.
     */
    private val titleLazy = lazy {
        CCTextView(context).apply {
            maxLines = 1
            textSize = 13f
            setTextColor(getColor(R.color.c_b_text))
            setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
        }
    }

    /**
     * 108dp square placed 10dp below the title and 9dp from the left edge. The 1dp padding leaves
     * a 1dp band of the background drawable around the loaded image.
     */
    private val imageLazy = lazy {
        ImageLoaderHolder.loader.getView(context).apply {
            layoutParams = LayoutParams(getDp(108), getDp(108)).apply {
                topMargin = getDp(10)
                leftMargin = getDp(9)
            }
            setBackgroundResource(R.drawable.default_main_background)
            setPadding(
                getDp(1), getDp(1), getDp(1), getDp(1)
            )
        }
    }


    /**
     * Delegates to the held Lazy objects, so the first access in init creates each view.
     */
    private val titleT: CCTextView by titleLazy
    private val image: View by imageLazy


    /**
     * Clickable and focusable so the whole card can take a click listener from its owner.
     */
    init {

        val defaultBackground = CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setBordeColor(getColor(R.color.brand_stroke7))
            setBorderWidth(getDp(1))
            setRadius(getDp(8f))
        }

        background = defaultBackground
        isClickable = true
        isFocusable = true
        orientation = VERTICAL

        addView(titleT)
        addView(image)

    }

    /**
     * Resizes to the same 108dp square as the view, rounds every corner by 6dp and center-crops,
     * so any aspect ratio fills the square.
     */
    fun setImage(uri: Uri) {
        ImageLoaderHolder.loader.with(context)
            .load(uri)
            .resize(getDp(108), getDp(108))
            .setLeftTopCorner(getDp(6f))
            .setRightTopCorner(getDp(6f))
            .setLeftBottomCorner(getDp(6f))
            .setRightBottomCorner(getDp(6f))
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .into(image)
    }


    companion object {


        private val defaultValue = 0

    }
}

/*
 * Provides a ConstraintLayout base that pairs a styled background drawable with a shadow child and
 * a focus child, and exposes chained setters that each forward one styling value to one of those
 * three objects. The one-argument constructor first delegates to the three-argument one, which
 * only stores the shape flags, then installs the background, assigns an id and calls initView.
 * initView adds the shadow before the focus view, so the focus view sits above it, and both start
 * GONE. A posted callback later copies this layout's measured size onto the shadow.
 */
package com.selsarix.engine.ui.widget.content

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.focus.CCFocusView
import com.selsarix.engine.ui.widget.shadow.CCShadowView
import app.player.log.Logger2

open class BaseContentLayout : ConstraintLayout {
    var bgDrawable: CCDefultBackground? = null
    var focusParams: ConstraintLayout.LayoutParams? = null
    var focusView: CCFocusView? = null
    var shadowParams: ConstraintLayout.LayoutParams? = null
    var shadowView: CCShadowView? = null
    private val TAG = "BaseContentLayout"
    var isCircle = false
    var isLineFocus = false

    /**
     * Passes isCircle false and isLineFocus true, so the background and focus view built here
     * always use those values.
     */
    constructor(context: Context) : this(context, false, true) {
        // Turns off clipping so children are not cut off at this layout's bounds or padding.
        setClipChildren(false)
        setClipToPadding(false)
        this.bgDrawable = CCDefultBackground(context, this.isCircle)
        setBackground(this.bgDrawable)
        // The shadow and focus views constrain to this id, so it must be set before initView runs.
        setId(generateViewId())
        initView()
    }


    /**
     * Creates no background or children, so on this path alone bgDrawable, shadowView and
     * focusView stay null and the setters' !! calls throw.
     */
    constructor(context: Context, isCircle: Boolean, isLineFocus: Boolean) : super(context) {
        this.isCircle = isCircle
        this.isLineFocus = isLineFocus
    }


    open fun initView() {
        this.shadowView = CCShadowView(this.context)
        this.shadowView!!.setId(generateViewId())
        // Starts at WRAP_CONTENT pinned to the top-left corner; the posted callback replaces the
        // size once this layout has one.
        this.shadowParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        this.shadowParams!!.leftToLeft = getId()
        this.shadowParams!!.topToTop = getId()
        this.shadowView!!.setVisibility(View.GONE)
        addView(this.shadowView, this.shadowParams)
        // Once laid out, size the shadow to match this layout
        post(Runnable {
            initViewCallback(this@BaseContentLayout)
        })

        this.focusView = CCFocusView(this.context, this.isLineFocus)
        this.focusView!!.setId(generateViewId())
        // A size of 0 with all four edges constrained makes the focus view stretch to exactly this
        // layout's bounds.
        this.focusParams = ConstraintLayout.LayoutParams(0, 0)
        this.focusParams!!.leftToLeft = getId()
        this.focusParams!!.bottomToBottom = getId()
        this.focusParams!!.topToTop = getId()
        this.focusParams!!.rightToRight = getId()
        this.focusView!!.setVisibility(GONE)
        addView(this.focusView, this.focusParams)
    }


    /**
     * The background setters need bgDrawable, which only the one-argument constructor creates.
     */
    open fun setBgAlpha(alpha: Int): BaseContentLayout? {
        this.bgDrawable!!.setAlpha(alpha)
        return this
    }

    open fun setBgColor(color: Int): BaseContentLayout? {
        this.bgDrawable!!.setBgColor(color)
        return this
    }

    open fun setBgRadius(radius: Float): BaseContentLayout? {
        this.bgDrawable!!.setRadius(radius)
        return this
    }

    open fun setBgRes(bgRes: Int): BaseContentLayout? {
        this.bgDrawable!!.setBgRes(bgRes)
        return this
    }

    open fun setBorderColor(color: Int): BaseContentLayout? {
        this.bgDrawable!!.setBordeColor(color)
        return this
    }

    open fun setBorderColorRes(borderRes: Int): BaseContentLayout? {
        this.bgDrawable!!.setBorderColorRes(borderRes)
        return this
    }

    open fun setBorderWidth(width: Int): BaseContentLayout? {
        this.bgDrawable!!.setBorderWidth(width)
        return this
    }

    /**
     * A null or empty string changes nothing. For example, "#FF0000" is parsed to an int and sent
     * to the Int overload. A string Color.parseColor rejects is caught and logged, and the focus
     * color stays as it was.
     */
    open fun setFocusColor(color: String?): BaseContentLayout? {
        try {
            if (!TextUtils.isEmpty(color)) {
                setFocusColor(Color.parseColor(color))
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "setFocusColor: ", e)
        }
        return this
    }

    /**
     * The focus and shadow setters need the views that initView creates.
     */
    open fun setFocusColor(color: Int): BaseContentLayout? {
        this.focusView!!.setFocusColor(color)
        return this
    }

    open fun setFocusColors(startColor: Int, endColor: Int): BaseContentLayout? {
        this.focusView!!.setFocusColors(startColor, endColor)
        return this
    }

    open fun setFocusDrawableRes(focusResId: Int): BaseContentLayout? {
        this.focusView!!.setFocusDrawableRes(focusResId)
        return this
    }

    open fun setFocusLineWidth(width: Int): BaseContentLayout? {
        this.focusView!!.setFocusLineWidth(width)
        return this
    }

    open fun setFoucsRadius(radius: Float): BaseContentLayout? {
        this.focusView!!.setRadius(radius)
        return this
    }

    open fun setShadowColor(color: Int): BaseContentLayout? {
        this.shadowView!!.setShadowColor(color)
        return this
    }

    open fun setShadowDrawableRes(resId: Int): BaseContentLayout? {
        this.shadowView!!.setShadowDrawableRes(resId)
        return this
    }

    open fun setShadowOffsetValues(offsetX: Int, offsetY: Int, offsetScale: Int): BaseContentLayout? {
        this.shadowView!!.setOffsetValues(offsetX, offsetY, offsetScale)
        return this
    }

    open fun setShadowRadius(radius: Float): BaseContentLayout? {
        this.shadowView!!.setRadius(radius)
        return this
    }

    open fun setShadowRange(shadowRadiu: Float): BaseContentLayout? {
        this.shadowView!!.setShadowRange(shadowRadiu)
        return this
    }

    open fun setViewLocation(locaiont: Int): BaseContentLayout? {
        this.bgDrawable!!.setViewLocation(locaiont)
        return this
    }

    /**
     * Array forms pass a per-corner radius array straight through, in place of one radius for all
     * corners.
     */
    open fun setBgRadius(radii: FloatArray?): BaseContentLayout? {
        this.bgDrawable!!.setRadius(radii)
        return this
    }

    open fun setFoucsRadius(radii: FloatArray?): BaseContentLayout? {
        this.focusView!!.setRadius(radii)
        return this
    }

    open fun setShadowRadius(radii: FloatArray?): BaseContentLayout? {
        this.shadowView!!.setRadius(radii)
        return this
    }

    companion object {
        /**
         * Reads the width and height once, so later size changes are not copied. A 300x200 layout
         * gives a 300x200 shadow. The same params object is set again on the view so the new size
         * takes effect.
         */
        internal fun initViewCallback(parent: BaseContentLayout) {
            parent.shadowParams!!.width = parent.getWidth()
            parent.shadowParams!!.height = parent.getHeight()
            parent.shadowView!!.setLayoutParams(parent.shadowParams)
        }
    }
}

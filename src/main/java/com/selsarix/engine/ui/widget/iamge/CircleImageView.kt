package com.selsarix.engine.ui.widget.iamge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose content is clipped to rounded corners of [cornerRadiu] pixels.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var cornerRadiu: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val rect = RectF()

    fun setCornerRadiu(radius: Int) {
        cornerRadiu = radius.toFloat()
    }

    fun setResourceBitmap(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadiu <= 0f) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadiu, cornerRadiu, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

package com.selsarix.engine.ui.widget.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as [progress] goes from 0 to [maxValue], over a
 * background ring of [backgroundWidth].
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var maxValue = 100f
        set(value) { field = value; invalidate() }
    var progress = 0f
        set(value) { field = value; invalidate() }
    var strokeWidthDimension = 4
        set(value) { field = value; invalidate() }
    var backgroundWidth = 4
        set(value) { field = value; invalidate() }
    var progressColor = Color.BLUE
        set(value) { field = value; invalidate() }
    var ringBackgroundColor = 0x33000000
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = maxOf(strokeWidthDimension, backgroundWidth) / 2f
        oval.set(inset, inset, width - inset, height - inset)
        paint.strokeWidth = backgroundWidth.toFloat()
        paint.color = ringBackgroundColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        if (maxValue <= 0f) return
        paint.strokeWidth = strokeWidthDimension.toFloat()
        paint.color = progressColor
        canvas.drawArc(oval, -90f, 360f * (progress / maxValue).coerceIn(0f, 1f), false, paint)
    }
}

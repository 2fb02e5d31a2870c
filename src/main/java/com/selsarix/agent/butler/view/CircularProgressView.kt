/*
 * Draws a ring-shaped progress indicator: a full circle in the background colour with an arc in
 * the progress colour on top. The arc starts at the top and sweeps clockwise in proportion to
 * progress over maxProgress. onSizeChanged works out the centre, radius and arc bounds once for
 * each new size, and onDraw reuses them with one shared stroke paint.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.selsarix.engine.ext.dp
import kotlin.math.min

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()

    private var progress = 50f
    private var maxProgress = 100f
    private var strokeWidth = 4f.dp
    private var progressColor = Color.parseColor("#14CC50")
    private var backgroundColor = Color.parseColor("#4dFFFFFF")

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    init {
        paint.apply {
            strokeWidth = this@CircularProgressView.strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }


    fun setMaxProgress(progress: Float) {
        maxProgress = progress
    }

    fun setProgress(progress: Float) {
        // The value is clamped to 0..maxProgress, so set the maximum first, because setMaxProgress
        // neither re-clamps the stored value nor redraws the view.
        this.progress = progress.coerceIn(0f, maxProgress)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }


    fun setCurBackgroundColor(color: Int) {
        backgroundColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = strokeWidth
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = paint
        paint.color = backgroundColor
        canvas.drawCircle(centerX, centerY, radius, paint)

        paint.color = progressColor

        // For example, a progress of 25 out of a maximum of 100 gives 90 degrees, a quarter ring
        // from the -90 start at twelve o'clock round to three o'clock.
        val sweepAngle = (progress / maxProgress) * 360f

        canvas.drawArc(
            arcBounds,
            -90f,
            sweepAngle,
            false,
            paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        centerX = w / 2f
        centerY = h / 2f
        // The radius is pulled in by half the stroke so the stroke stays inside the view: a
        // 100x80px view with a 4px stroke gets a radius of 40 - 2 = 38.
        radius = (min(w, h) / 2f) - (strokeWidth / 2)


        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }
}

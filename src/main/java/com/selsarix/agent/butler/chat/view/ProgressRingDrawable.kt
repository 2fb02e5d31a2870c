/*
 * Draws a circular progress ring: a full background oval with a clockwise arc on top that starts
 * at twelve o'clock and whose length comes from the drawable's level. onBoundsChange must size the
 * square ring area before draw has anything to render, and each level change stores the progress
 * and requests a redraw.
 */
package com.selsarix.agent.butler.chat.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ProgressRingDrawable(
    private val strokeWidth: Float,
    bgColor: Int,
    progressColor: Int
) : Drawable() {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.STROKE
        this.strokeWidth = this@ProgressRingDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND // 两端圆角，美观！
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = progressColor
        style = Paint.Style.STROKE
        this.strokeWidth = this@ProgressRingDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
        isDither = true
    }

    private val ovalBounds = RectF()
    /**
     * Holds the raw level, where 10000 means a full circle.
     */
    private var progress: Int = 0 // 0 ~ 10000

    override fun draw(canvas: Canvas) {
        // 画背景环
        canvas.drawOval(ovalBounds, bgPaint)
        // 画进度环
        val sweepAngle = 360f * progress / 10000f
        // Starts at -90 degrees (the top); a level of 2500 sweeps 360*2500/10000 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(ovalBounds, -90f, sweepAngle, false, progressPaint)
    }

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        progressPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
        progressPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // The corners outside the ring stay unpainted, so the result is never opaque.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // 外圈圆环区域（居中、内缩stroke一半）
        val inset = (minOf(bounds.width(), bounds.height()) - strokeWidth) / 2f
        // The inset is half the side of the largest centred square, minus half the stroke, so the
        // stroke stays inside bounds: for 100x80 bounds with stroke 8 the inset is 36, giving a
        // 72-wide square.
        ovalBounds.set(
            bounds.centerX() - inset,
            bounds.centerY() - inset,
            bounds.centerX() + inset,
            bounds.centerY() + inset
        )
    }

    override fun onLevelChange(level: Int): Boolean {
        // 用 level 作为进度值（0~10000）
        progress = level
        invalidateSelf()
        // Returning true reports that the level change altered the appearance.
        return true
    }
}

package com.selsarix.engine.ui.widget.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.loading.AppearingToggleListener
import com.nineoldandroids.animation.ValueAnimator

/**
 * A circular loading indicator: an arc that turns round the circle while it grows to a full sweep
 * and shrinks back, switching between the two on every repeat of its sweep animation.
 */
class CCCircularLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val borderWidth = 6f
    private val minSweepAngle = 30f
    private val bounds = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = Color.parseColor("#33FFFFFF")
    }
    private val runningPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    private var appearing = true
    private var angleOffset = 0f
    private var currentSweep = 0f
    private var modeOffset = 0f

    private val angleAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        setDuration(2000L)
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { angleOffset = it.animatedValue as Float; invalidate() }
    }

    private val sweepAnimator = ValueAnimator.ofFloat(0f, 360f - 2 * minSweepAngle).apply {
        interpolator = DecelerateInterpolator()
        setDuration(600L)
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { currentSweep = it.animatedValue as Float; invalidate() }
        addListener(AppearingToggleListener(this@CCCircularLoadingView))
    }

    /** Switches between a growing and a shrinking arc. */
    fun toggleAppearingMode() {
        appearing = !appearing
        if (appearing) {
            modeOffset = (modeOffset + minSweepAngle * 2) % 360
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        angleAnimator.start()
        sweepAnimator.start()
    }

    override fun onDetachedFromWindow() {
        angleAnimator.cancel()
        sweepAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val half = borderWidth / 2
        bounds.set(half, half, w - half, h - half)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(bounds, 0f, 360f, false, backgroundPaint)
        val sweep = if (appearing) currentSweep + minSweepAngle else 360f - currentSweep - minSweepAngle
        val start = if (appearing) angleOffset - modeOffset else angleOffset - modeOffset + currentSweep
        canvas.drawArc(bounds, start, sweep, false, runningPaint)
    }
}

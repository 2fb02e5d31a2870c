package com.selsarix.agent.butler.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * The call screen's voice wave: a row of rounded bars whose heights follow a moving sine while
 * the animation runs, and lie flat when it is stopped.
 */
class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val barCount = 5
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF2C6EFF") }
    private val animator = ValueAnimator.ofFloat(0f, (2 * PI).toFloat()).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun startAnimation() {
        if (!animator.isStarted) animator.start()
    }

    fun stopAnimation() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val slot = width.toFloat() / (barCount * 2 - 1)
        val running = animator.isRunning
        for (i in 0 until barCount) {
            val level = if (running) 0.3f + 0.7f * abs(sin(phase + i * 0.8f)) else 0.3f
            val barHeight = height * level
            val left = i * 2 * slot
            val top = (height - barHeight) / 2
            canvas.drawRoundRect(left, top, left + slot, top + barHeight, slot / 2, slot / 2, paint)
        }
    }
}

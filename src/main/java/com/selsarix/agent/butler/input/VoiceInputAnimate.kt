/*
 * Draws a voice-input indicator: three pulsing dots on the left and a looping Lottie animation on
 * the right, both 16 dp tall and 18 dp from the top. startAnim and stopAnim drive both animations
 * together. The dots are a custom view whose ValueAnimator writes per-dot alphas into an array
 * that onDraw reads. It cancels that animator when detached and restarts it on reattach if it was
 * running.
 */
package com.selsarix.agent.butler.input

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp

class VoiceInputAnimate(context: Context): ConstraintLayout(context) {

    class DotLoaderView(context: Context) : View(context) {

        companion object {
            const val DEFAULT_STATE = 0
        }

        private var animator: ValueAnimator? = null
        /**
         * Set on detach and read on attach, so the loop is restarted only when it was running at
         * the moment the view left the window.
         */
        private var resumeOnAttach = false

        /**
         * These sizes are raw pixels, not dp: each dot is 16 px wide with 16 px gaps, so the row
         * spans 80 px.
         */
        private val dotRadius = 8f
        private val dotSpacing = 16f
        private val maxScale = 1f

        private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }

        // 三个 dot 的透明度比例
        val dotAlphas = floatArrayOf(0f, 0f, 0f)

        /**
         * Every size change restarts the loop, so it starts at the first layout even when
         * startAnim is never called.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            startAnimation()
        }

        /**
         * This is a piecewise-linear pulse over one cycle: the dot rises from 0 to 1 over the
         * first 0.2, falls back over the next 0.2 and stays at 0 for the last 0.6. For example,
         * progress 0.8 with offset 1/3 gives t ≈ 0.133 and alpha ≈ 0.67.
         */
        fun computeDotAlpha(progress: Float, offset: Float): Float {
            val t = (progress + offset) % 1f

            val popDuration = 0.2f  // 渐显时间（占一个周期的 0.2）
            val stayDuration = 0.2f // 渐隐时间（0.2）

            return when {
                t < popDuration -> {
                    // 渐显
                    val popProgress = t / popDuration
                    val alpha = DEFAULT_STATE + popProgress * (maxScale - DEFAULT_STATE)
                    alpha
                }
                t < popDuration + stayDuration -> {
                    // 渐隐
                    val shrinkProgress = (t - popDuration) / stayDuration
                    maxScale - shrinkProgress * (maxScale - DEFAULT_STATE)
                }
                else -> DEFAULT_STATE.toFloat()
            }
        }

        /**
         * The old animator is cancelled first, so repeated calls never leave two loops writing the
         * array. Each cycle lasts 1.5 s, and offset i/3 makes dot 0 peak at progress 0.2, dot 2 at
         * about 0.53 and dot 1 at about 0.87.
         */
        fun startAnimation() {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1500L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { anim ->
                    val progress = anim.animatedValue as Float
                    for (i in 0..2) {
                        // 偏移：每个 dot 相差时间片
                        dotAlphas[i] = computeDotAlpha(progress, i / 3f)
                    }
                    invalidate()
                }
                this.start()
            }
        }

        /**
         * After cancel, dotAlphas keep their last values and no further invalidate is issued.
         */
        fun stopAnimation() {
            animator?.cancel()
        }

        override fun onDraw(canvas: Canvas) {
            val centerY = height / 2f
            for (i in 0..2) {
                val scale = dotAlphas[i]
                // Dots are placed right to left, with centres at x = 72 for i = 0, 40 for i = 1
                // and 8 for i = 2.
                val x = (2 - i) * (2 * dotRadius + dotSpacing) + dotRadius
                dotPaint.alpha = (scale * 255).toInt()
                canvas.drawCircle(x, centerY, dotRadius, dotPaint)
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (resumeOnAttach) {
                resumeOnAttach = false
                // start() runs the cycle again from progress 0 rather than from where it stopped.
                animator?.start()
            }
        }

        override fun onDetachedFromWindow() {
            // This is read before cancel, because isRunning is false once the animator has been
            // cancelled.
            resumeOnAttach = animator?.isRunning == true
            animator?.cancel()
            super.onDetachedFromWindow()
        }
    }

    private val dotAnimateView: DotLoaderView by lazy { DotLoaderView(context) }
    private val animView = LottieAnimationView(context)

    /**
     * The Lottie view loops from its first frame each time but does not play until startAnim calls
     * playAnimation.
     */
    init {
        setBackgroundResource(R.drawable.bg_voice_input_animate)
        animView.repeatCount = LottieDrawable.INFINITE
        animView.repeatMode = LottieDrawable.RESTART
        addView(animView, LayoutParams(36.dp, 16.dp).apply {
            topToTop = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topMargin = 18.dp
            rightMargin = 16.dp
        })
        addView(dotAnimateView, LayoutParams(LayoutParams.WRAP_CONTENT, 16.dp).apply {
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            leftMargin = 16.dp
            topMargin = 18.dp
        })
        animView.setAnimation("anim/voice_blue_data.json")
    }

    fun startAnim() {
        dotAnimateView.startAnimation()
        animView.playAnimation()
    }

    /**
     * Both animations are stopped; the dots keep showing their last drawn frame.
     */
    fun stopAnim() {
        animView.cancelAnimation()
        dotAnimateView.stopAnimation()
    }

}

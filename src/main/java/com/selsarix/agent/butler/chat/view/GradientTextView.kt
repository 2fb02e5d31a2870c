/*
 * Paints the text with a repeating horizontal three-stop linear gradient and can slide it sideways
 * in an endless loop. Each size or colour change rebuilds the shader so it spans three times the
 * view width. When enabled, an animator moves the shader's local matrix across that span every 1.6
 * s. The animation is stopped on detach and started again on attach while enabled.
 */
package com.selsarix.agent.butler.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.view.animation.LinearInterpolator
import com.selsarix.engine.ui.widget.text.CCTextView

class GradientTextView(context: Context) : CCTextView(context) {

    private var gradient: LinearGradient? = null

    private var gradientColors = intArrayOf(
        0xFF3D49CC.toInt(),
        0XFF5683FD.toInt(),
        0xFF3D49CC.toInt()
    )

    private var gradientLength = 0f

    private val gradientMatrix = Matrix()

    private var animator: ValueAnimator? = null

    private var animated: Boolean = false

    private fun rebuildShader() {
        // Before the first measure, width is 0 and no shader is made; onSizeChanged calls this
        // again once the size is known.
        if (width <= 0) return

        // Example: a 200 px wide view gets a 600 px gradient, so about a third of one colour cycle
        // shows at a time.
        gradientLength = width * 3f

        // Evenly spaced stops for the three-colour case; null makes LinearGradient space the
        // colours evenly itself.
        val positions = if (gradientColors.size == 3) {
            floatArrayOf(0f, 0.5f, 1f)
        } else null

        gradient = LinearGradient(
            0f, 0f,
            gradientLength, 0f,
            gradientColors,
            positions,
            Shader.TileMode.REPEAT
        )

        paint.shader = gradient
        invalidate()

        // Restarting creates a new animator whose range matches the new gradientLength.
        if (animated) startAnim()
    }

    private fun startAnim() {
        if (!animated || gradientLength <= 0f) return

        stopAnim()

        // Shifting by exactly one full span with REPEAT tiling makes the last frame match the
        // first, so the RESTART loop shows no jump.
        animator = ValueAnimator.ofFloat(0f, gradientLength).apply {
            duration = 1600
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener {
                val t = it.animatedValue as Float
                gradientMatrix.setTranslate(t, 0f)
                gradient?.setLocalMatrix(gradientMatrix)
                invalidate()
            }
            start()
        }
    }

    private fun stopAnim() {
        animator?.cancel()
        animator = null
        // Resetting the matrix puts the gradient back at its unshifted position when the motion
        // stops.
        gradientMatrix.reset()
        gradient?.setLocalMatrix(gradientMatrix)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animated) startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildShader()
    }

    /** 是否启用左右平移渐变流动动画 */
    fun setGradientAnimated(enable: Boolean) {
        animated = enable
        if (enable) startAnim() else stopAnim()
    }

    /** 设置渐变颜色（起始色、结束色、起始色三段） */
    fun setGradientColors(startColor: Int, endColor: Int) {
        // Repeating the start colour at both ends makes adjacent REPEAT tiles join without a
        // visible seam.
        gradientColors = intArrayOf(startColor, endColor, startColor)
        rebuildShader()
    }
}

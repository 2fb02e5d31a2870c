/*
 * Draws a bitmap and sweeps a coloured fill across it from left to right. The fill appears only
 * where the bitmap's pixels are opaque. startScanAnimation drives `scanProgress` from 0 to 1 on a
 * repeating loop. onDraw turns that fraction into a fill width based on the size recorded in
 * onLayout. stopLoadingAnimation cancels the loop and resets the progress; it also runs when the
 * view leaves its window.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.nineoldandroids.animation.ValueAnimator

class ScanImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#4CAF50") // 默认填充颜色（可改）
        isDither = true
        isFilterBitmap = true
    }

    // 原始图像（透明区域）
    private var bitmap: Bitmap? = null

    // 填充颜色
    private var fillColor: Int = Color.parseColor("#4CAF50") // 可设置默认颜色

    // 扫描进度（0~1）
    private var scanProgress = 0f

    // 动画
    private var animator: ValueAnimator? = null

    // View 宽高
    private var viewWidth = 0
    private var viewHeight = 0

    // PorterDuffXfermode
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    /**
     * 设置填充颜色
     */
    fun setFillColor(color: Int) {
        // `paint` draws both the bitmap and the fill, so changing its colour here recolours only
        // the fill; the bitmap draw ignores the paint colour.
        fillColor = color
        paint.color = color
        invalidate()
    }

    /**
     * 设置图像资源
     */
    fun setImageResource(resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)
        // toBitmap renders the drawable at its intrinsic size. onDraw places it at the origin
        // without scaling.
        val bmp = drawable?.toBitmap()
        bitmap = bmp
    }

    /**
     * 开始扫描动画
     */
    fun startScanAnimation(duration: Long = 1000L) {
        // Cancels any running animator first, so repeated calls never leave two loops updating
        // `scanProgress`.
        stopLoadingAnimation()
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            // Each frame stores the fraction and redraws. With linear timing over 1000ms, the fill
            // is half the width at 500ms, then snaps back to 0 on each restart.
            addUpdateListener { va: ValueAnimator ->
                scanProgress = (va.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

    /**
     * 停止动画并恢复原始 alpha
     */
    fun stopLoadingAnimation(isComplete: Boolean = false) {
        animator?.cancel()
        animator = null
        // The default branch sets progress to 0, so onDraw's fill width is 0 and only the bitmap
        // remains visible.
        scanProgress = if (isComplete) viewWidth.toFloat() else DEFAULT_VALUE.toFloat()
        paint.alpha = 255
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite loop so it does not keep invalidating a detached view.
        stopLoadingAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 创建离屏图层
        val layer = canvas.saveLayer(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)

        // 1. 绘制原始图像
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }

        // 2. 绘制填充区域，只作用于图像非透明区域
        paint.xfermode = xfermode
        // Example: a width of 200px and progress 0.25 give a 50px strip starting at the left edge.
        // Before the first layout, the width is 0 and nothing is filled.
        val fillWidth = viewWidth * scanProgress
        canvas.drawRect(0f, 0f, fillWidth, viewHeight.toFloat(), paint)

        // 3. 恢复图层
        paint.xfermode = null
        canvas.restoreToCount(layer)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = right - left
        viewHeight = bottom - top
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

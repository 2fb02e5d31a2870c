/*
 * Draws a horizontal progress bar by hand: a faint track line, a filled line up to the current
 * progress, and a round thumb at the progress point. onDraw uses the size cached in onSizeChanged
 * for the line ends and thumb radius, and reads progress and max from the ProgressBar base class.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.graphics.toColorInt
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import app.player.log.Logger2

class SongProgressBar@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal){
    companion object{
        private val DEFAULT = 0
    }
    /**
     * Cached view size in pixels, set only in onSizeChanged; both stay 0 until the first layout.
     */
    private var width = DEFAULT
    private var height = DEFAULT

    private val trackColor = "#0D000000".toColorInt()
    private val progressColor = getColor(R.color.c_b_text1)

    init {
        isIndeterminate = false
        // With no progress drawable, the base class has nothing of its own to paint, so onDraw
        // does all the drawing.
        progressDrawable = null
    }


    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val thumbPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        (4f).getDp().let { extra ->
            val start = extra
            // Both ends are inset by 4dp. For example, if 4dp is 8px and width is 200, start is 8
            // and end is 192; progress 50 of max 100 gives progressX = 184 × 0.5 + 8 = 100.
            val end = width - (4f).getDp()
            val centerY = height / 2f
            paint.color = trackColor

            canvas.drawLine(
                start, centerY,
                end, centerY, paint
            )

            // interpolate between start and end by the clamped progress fraction
            val progressX = (end - start) * (if (max > 0) (progress.toFloat() / max).coerceIn(0f, 1f) else 0f) + start
            // At zero progress the filled segment is skipped, but the thumb is still drawn at
            // start.
            if (progress > 0) {
                paint.color = progressColor
                canvas.drawLine(
                    start, centerY,
                    progressX, centerY, paint
                )
            }
            (height / 2f).let { radius ->
                thumbPaint.color = progressColor
                // The radius is half the view height, so the thumb's diameter equals the height.
                canvas.drawCircle(progressX, centerY, radius, thumbPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h

        Logger2.i("SongProgressBar", "onSizeChanged: width: $width height:${height}")
    }
}

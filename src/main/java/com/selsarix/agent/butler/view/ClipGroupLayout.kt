/*
 * Clips everything a ConstraintLayout draws to a rounded-rectangle Path, which is rebuilt whenever
 * the size or the radii change.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.engine.ext.dp

/**
 * ConstraintLayout whose whole drawing, children included, is clipped to a rectangle with rounded
 * corners, 12dp by default and settable through setClipRadius.
 */
class ClipGroupLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val path = Path()

    /**
     * Null means the default 12dp corners; once set, the array holds per-corner radii as x,y
     * pairs, the eight values Path.addRoundRect expects.
     */
    private var radius: FloatArray? = null

    /**
     * Clipping in draw rather than dispatchDraw also clips the layout's own background, and save
     * and restore keep the clip from affecting later drawing on the same canvas.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        val radii = radius
        if (radii != null) {
            path.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), radii, Path.Direction.CW)
        } else {
            path.addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                12f.dp,
                12f.dp,
                Path.Direction.CW
            )
        }
    }

    /**
     * If this is called before layout, width and height are 0 and the path is empty, but
     * onSizeChanged later rebuilds it from the stored radii.
     */
    fun setClipRadius(radius: FloatArray) {
        this.radius = radius
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, Path.Direction.CW)
        invalidate()
    }

}

/*
 * Fills a rectangle or rounded rectangle with one of three backgrounds: a drawable resource
 * rendered into a bitmap and applied through a clamped BitmapShader, a GradientDrawable, or one
 * solid color. The setters record the choice, and onBoundsChange turns it into geometry by
 * rebuilding the path and rendering the resource at the new size. The overridden setBounds can
 * push a zero top down by bgHeight, and draw moves the gradient down by the same amount. Radii and
 * bgHOffset reach the path only at a bounds change, so they must be set before bounds are applied.
 */
package com.selsarix.agent.butler.chat.view.collection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat

import com.selsarix.engine.ui.R
import com.selsarix.engine.util.DensityUtil

import app.player.log.Logger2

class PosterOverlayDrawable(val context: Context) : Drawable() {


    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

        style = Paint.Style.FILL

    }

    // ShadeBitmap
    private var shader: BitmapShader? = null

    // 渐变
    private var gradientDrawable: GradientDrawable? = null

    // 渐变颜色
    private var gradientColors: IntArray? = null

    // 背景
    private var bgRes: Int = -1

    // 背景色
    private var bgColor: Int = -100

    // 圆角
    private var cornerRadii: FloatArray? = null

    // 测量
    private val rect = RectF()

    // Path
    private val path = Path()

    // 背景图高度偏移
    private var bgHOffset = 0f

    // 背景图高度
    private var bgHeight = 0

    // bounds offset测量
    private var boundsOffset = 0

    init {

        DensityUtil.init(context)

        paint.isAntiAlias = true

    }


    /**
     * 加载背景
     */
    private fun loadBackground(w: Int, h: Int, res: Int) {

        // Bitmap.createBitmap rejects a zero size, so both callers check the size before calling.
        val drawable = ContextCompat.getDrawable(context, res)

        shader = null

        paint.shader = null

        gradientDrawable = null

        if (drawable is GradientDrawable) {

            // A shape resource stays a GradientDrawable, so draw can apply the corner radii to it
            // instead of rasterising it.
            gradientDrawable = ContextCompat.getDrawable(context, res) as GradientDrawable?


            gradientDrawable?.setBounds(0, 0, w, h)

            gradientDrawable?.setDither(true)


        } else {

            val rawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444)

            val canvas = Canvas(rawBitmap)

            drawable?.setBounds(0, 0, w, h)

            drawable?.draw(canvas)

            // CLAMP

            shader = BitmapShader(rawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            // The shader samples from the canvas origin, so a shifted path reads lower bitmap
            // rows, and CLAMP repeats edge pixels wherever the path reaches past the bitmap.
            paint.shader = shader

        }

    }


    override fun draw(canvas: Canvas) {

        // With no solid color a gradient takes priority over the bitmap shader; with a solid color
        // only the second block runs.
        if (bgColor == -100) {

            gradientDrawable?.run {

                val saveCount = canvas.save()

                // Matches the top pushed down by setBounds: bgHeight 50 and setBounds(0, 0, 300,
                // 200) give gradient bounds 0..150, drawn at 50..200.
                canvas.translate(0f, boundsOffset.toFloat())

                if (this@PosterOverlayDrawable.cornerRadii != null) {

                    // Radii are applied each frame, so they also cover gradients created after
                    // setRadius.
                    shape = GradientDrawable.RECTANGLE

                    cornerRadii = this@PosterOverlayDrawable.cornerRadii

                }

                draw(canvas)

                canvas.restoreToCount(saveCount)

            } ?: run {


                paint.shader = shader

                path?.let {

                    paint?.let {

                        canvas.drawPath(path, paint)

                    }

                }
            }

        }


        if (bgColor != -100) {
            // The shader must be off so the paint fills with the color set in setBgColor.
            paint.shader = null
            path?.let {

                paint?.let {

                    canvas.drawPath(path, paint)

                }

            }

        }

    }


    override fun getOpacity() = PixelFormat.TRANSLUCENT


    override fun onBoundsChange(bounds: Rect) {

        super.onBoundsChange(bounds)

        // Zero-sized bounds are ignored, so the previous path and bitmap remain.
        if (bounds.width() == 0 || bounds.height() == 0) return

        // Bounds 0,50,300,200 with bgHOffset 20 give a rect 300 wide and 170 tall.
        rect.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat() + bgHOffset)

        path.reset()

        if (cornerRadii != null) {

            path.addRoundRect(rect, cornerRadii!!, Path.Direction.CW)

        } else {

            path.addRect(rect, Path.Direction.CW)

        }

        // With no resource and no gradient colors the default gray1 drawable is loaded, also while
        // a solid color is set, which draw then ignores.
        if (bgRes != -1) {

            loadBackground(bounds.width(), bounds.height(), bgRes)

        } else {

            if (gradientColors == null) {

                loadBackground(bounds.width(), bounds.height(), R.drawable.gray1)

            }

        }

        // Uses the rect size, so the gradient covers the bgHOffset rows too; draw supplies the
        // vertical shift.
        gradientDrawable?.setBounds(0, 0, rect.width().toInt(), rect.height().toInt())

    }


    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {

        // Reaches the bitmap and solid fills; GradientDrawable.draw uses its own paint.
        paint?.alpha = alpha

        invalidateSelf()

    }


    override fun setColorFilter(colorFilter: ColorFilter?) {}


    /**
     * 设置背景图
     */
    fun setBgRes(@DrawableRes bgRes: Int): PosterOverlayDrawable {

        this.bgRes = bgRes

        this.gradientColors = null

        // Before bounds are known the id is only stored, and the next onBoundsChange renders it.
        if (rect.width() <= 0 || rect.height() <= 0) {

            invalidateSelf()

            return this

        }

        bgColor = -100

        val w = rect.width().toInt()

        val h = rect.height().toInt()

        if (this.bgRes != -1) {

            loadBackground(w, h, this.bgRes)

        } else {

            loadBackground(w, h, R.drawable.gray1)

        }

        invalidateSelf()

        return this

    }


    /**
     * 设置渐变背景色
     */
    fun setBgColors(startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation?): PosterOverlayDrawable {

        bgColor = -100

        bgRes = -1

        // A new GradientDrawable replaces any resource one; if no size is known yet,
        // onBoundsChange sizes it later.
        gradientDrawable = GradientDrawable()

        gradientDrawable?.orientation = orientation

        gradientColors = intArrayOf(startColor, endColor)

        gradientDrawable?.colors = gradientColors

        gradientDrawable?.setDither(true)

        if (rect.width() > 0 && rect.height() > 0) {

            gradientDrawable?.setBounds(0, 0, rect.width().toInt(), rect.height().toInt())

        }

        invalidateSelf()

        return this

    }


    fun setBgColors(startColor: Int, endColor: Int): PosterOverlayDrawable {

        bgColor = -100

        bgRes = -1

        gradientDrawable = GradientDrawable()

        gradientDrawable?.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        gradientColors = intArrayOf(startColor, endColor)

        gradientDrawable?.colors = gradientColors

        gradientDrawable?.setDither(true)

        if (rect.width() > 0 && rect.height() > 0) {

            gradientDrawable?.setBounds(0, 0, rect.width().toInt(), rect.height().toInt())

        }

        invalidateSelf()

        return this

    }


    fun setBgColor(bgColor: Int): PosterOverlayDrawable {

        // Dropping the gradient and shader leaves only the solid fill in draw.
        this.gradientDrawable = null

        this.bgColor = bgColor

        this.gradientColors = null

        paint.shader = null

        paint.color = this.bgColor

        invalidateSelf()

        return this

    }


    // 圆角
    fun setRadius(radii: FloatArray?): PosterOverlayDrawable {

        // Arrays of any other length leave the radii unchanged; values are copied, so later edits
        // to the caller's array have no effect.
        if (radii == null || radii.size != 8) return this

        if (cornerRadii == null) {

            cornerRadii = FloatArray(8)

        }

        cornerRadii?.run {

            for (index in cornerRadii!!.indices) {

                cornerRadii!![index] = radii[index].let {

                    if (it == 0f) 0f else it

                }

            }

        }


        return this

    }


    // 圆角
    fun setRadius(radius: Float): PosterOverlayDrawable {

        // Gives all four corners the same x and y radius.
        if (cornerRadii == null) {

            cornerRadii = FloatArray(8)

        }

        cornerRadii?.fill(radius)

        return this

    }


    fun setBgHOffset(offset: Float): PosterOverlayDrawable {

        this.bgHOffset = offset

        return this

    }


    fun setBgHeight(bgHeight: Int) {

        this.bgHeight = bgHeight

    }


    /**
     * Only a zero top is shifted: bgHeight 50 turns 0..200 into 50..200 and boundsOffset keeps 50
     * for draw; any other top passes through and boundsOffset keeps its last value.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {

        Logger2.i("Overlay", "setBounds() top : $top, bottom : $bottom, bgHeight : $bgHeight")

        if (top != 0) {

            return super.setBounds(left, top, right, bottom)

        }

        boundsOffset = bgHeight

        val newTop = top + boundsOffset

        Logger2.i("Overlay", "setBounds() newTop : $newTop, newBottom : $bottom, offset : $boundsOffset")

        super.setBounds(left, newTop, right, bottom)

    }


}

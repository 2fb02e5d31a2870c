package com.selsarix.agent.butler.user.login.clip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.selsarix.agent.butler.R
import app.player.log.Logger2
import kotlin.math.max

/**
 * Shows a picture under a dimmed mask with a clear frame (a circle for clipType 1, else a square)
 * and lets a drag move the picture; [clip] returns the part inside the frame.
 */
class ClipViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val horizontalPadding: Float
    private val clipBorderWidth: Float
    private val clipType: Int
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.MATRIX }
    private val imageMatrix = Matrix()
    private var bitmap: Bitmap? = null
    private var lastX = 0f
    private var lastY = 0f

    init {
        val density = resources.displayMetrics.density
        context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout).apply {
            horizontalPadding = getDimension(R.styleable.ClipViewLayout_horizontalPadding, 50 * density)
            clipBorderWidth = getDimension(R.styleable.ClipViewLayout_clipBorderWidth, density)
            clipType = getInt(R.styleable.ClipViewLayout_clipType, 1)
            recycle()
        }
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(MaskView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private val clipRect: RectF
        get() {
            val size = width - 2 * horizontalPadding
            val top = (height - size) / 2
            return RectF(horizontalPadding, top, horizontalPadding + size, top + size)
        }

    /**
     * Loads the picture once the layout has its size, scaled so that it just covers the frame.
     */
    fun setImageSrc(uri: Uri) {
        post {
            val source = runCatching {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
                val options = BitmapFactory.Options().apply { inSampleSize = sample }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            }.onFailure { Logger2.e("ClipViewLayout", "setImageSrc $uri", it) }.getOrNull() ?: return@post
            bitmap = source
            val rect = clipRect
            val scale = max(rect.width() / source.width, rect.height() / source.height)
            imageMatrix.setScale(scale, scale)
            imageMatrix.postTranslate((width - source.width * scale) / 2, (height - source.height * scale) / 2)
            imageView.imageMatrix = imageMatrix
            imageView.setImageBitmap(source)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                imageView.imageMatrix = imageMatrix
                imageView.invalidate()
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    /**
     * The part of the picture inside the frame, at screen size; null before a picture is loaded.
     */
    fun clip(): Bitmap? {
        val source = bitmap ?: return null
        val rect = clipRect
        val output = Bitmap.createBitmap(rect.width().toInt(), rect.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)
        canvas.translate(-rect.left, -rect.top)
        canvas.drawBitmap(source, imageMatrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }

    private inner class MaskView(context: Context) : View(context) {
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
        }

        override fun onDraw(canvas: Canvas) {
            val rect = clipRect
            val frame = Path().apply {
                if (clipType == 1) addOval(rect, Path.Direction.CW) else addRect(rect, Path.Direction.CW)
            }
            val mask = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                addPath(frame)
            }
            canvas.drawPath(mask, maskPaint)
            borderPaint.strokeWidth = clipBorderWidth
            canvas.drawPath(frame, borderPaint)
        }
    }
}

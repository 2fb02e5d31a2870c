/*
 * Bitmap helpers built on android.graphics: they draw a drawable into a bitmap of its intrinsic
 * size, fade a bitmap's alpha along a linear gradient, scale or crop it, tint drawables, and
 * convert between bitmaps and encoded bytes. scaleDrawable goes through drawableToBitmap before
 * resampling, and byteArrayToBitmap decodes the PNG bytes that bmpToByteArray produces. No state
 * is kept between calls. Each method returns a new bitmap or drawable, apart from
 * setDrawableColorFilter, which changes the drawable it is given.
 */
package com.ralvifen.cooui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

object BitmapUtil {
    /**
     * drawable to bitmap
     *
     * @param drawable drawable
     * @return bitmap
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap {
        val w = drawable?.intrinsicWidth ?: 0
        val h = drawable?.intrinsicHeight ?: 0
        //Opaque drawables use RGB_565, everything else ARGB_8888
        val config = if (drawable != null && drawable.opacity == PixelFormat.OPAQUE) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        val bitmap: Bitmap = Bitmap.createBitmap(w, h, config)
        val canvas = Canvas(bitmap)
        // Bounds must match the bitmap size before draw, or the drawable paints into whatever
        // bounds it already had.
        drawable?.setBounds(0, 0, w, h)
        drawable?.draw(canvas)
        return bitmap
    }

    /**
     * 用颜色渐变生成图片并用于相关颜色叠加
     *
     * @return 叠加渐变后的新图片
     */
    fun getShaderBitmap(x1: Float, y1: Float, x2: Float, y2: Float, start: Int, end: Int, res: Bitmap): Bitmap {
        // The output keeps res's size but is always ARGB_8888, since the DST_IN pass below needs
        // an alpha channel even when res has none.
        val returnBitmap: Bitmap = Bitmap.createBitmap(res.width, res.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnBitmap) //创建画布
        val paint = Paint() //创建画笔
        paint.flags = Paint.FILTER_BITMAP_FLAG
        //使用线性填充,参数（起点x坐标,，起点y坐标，，，终点x坐标，，终点y坐标，，起点颜色，终点颜色，图形样式）
        paint.shader = LinearGradient(
                x1, y1,
                x2, y2,
                start, end, Shader.TileMode.CLAMP)
        // res must be on the canvas before the masked rectangle, because DST_IN keeps the existing
        // pixels and multiplies their alpha by the gradient's alpha. Drawn the other way round,
        // onto an empty canvas, it would leave nothing. Only the alpha of start and end counts:
        // start 0xFF000000 and end 0x00000000 from (0,0) to (0,height) keep res as it is at the
        // top and make it transparent at the bottom, and CLAMP holds the end alphas beyond the two
        // points.
        canvas.drawBitmap(res, 0f, 0f, null)
        //设置叠加模式为DST_IN
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f, 0f, res.width.toFloat(), res.height.toFloat(), paint)
        return returnBitmap
    }

    /**
     * 用颜色渐变生成图片并用于相关颜色叠加
     *
     * @param startW 起点x坐标
     * @param startH 起点y坐标
     * @param endW   终点x坐标
     * @param endH   终点y坐标
     * @param colors 渐变颜色，不能为 null
     * @param res    原图
     * @return 叠加渐变后的新图片
     */
    fun getShaderBitmap(startW: Float, startH: Float, endW: Float, endH: Float, colors: IntArray?, res: Bitmap): Bitmap {
        val returnBitmap: Bitmap = Bitmap.createBitmap(res.width, res.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnBitmap) //创建画布
        val paint = Paint() //创建画笔
        // The masking is the same as in the two-colour overload. The positions array is null, so
        // the colours are spread evenly between the two points. colors needs at least two entries,
        // and a null array throws at the !! before res is drawn.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        //使用线性填充,参数（起点x坐标,，起点y坐标，，，终点x坐标，，终点y坐标，，颜色数组，颜色位置，图形样式）
        paint.shader = LinearGradient(
                startW, startH,
                endW, endH,
                colors!!, null, Shader.TileMode.CLAMP)
        canvas.drawBitmap(res, 0f, 0f, null)
        //设置叠加模式为DST_IN
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f, 0f, res.width.toFloat(), res.height.toFloat(), paint)
        return returnBitmap
    }

    /**
     * 缩放图片
     */
    fun scaleDrawable(drawable: Drawable?, newWidth: Int, newHeight: Int): Drawable {
        // Scale factors are target size over intrinsic size: a 100x50 drawable asked for 200x25
        // gives 2.0 and 0.5, and so a 200x25 result.
        val w = drawable?.intrinsicWidth ?: 0
        val h = drawable?.intrinsicHeight ?: 0
        val oldbmp = drawableToBitmap(drawable)
        val matrix = Matrix()
        val scaleWidth = newWidth.toFloat() / w
        val scaleHeight = newHeight.toFloat() / h
        matrix.postScale(scaleWidth, scaleHeight) // 长和宽放大缩小的比例
        // filter=true resamples with bilinear filtering; the source rectangle is the whole bitmap
        // from drawableToBitmap.
        val newbmp = Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true)
        return BitmapDrawable(null, newbmp)
    }

    /**
     * Set color
     *
     * @param drawable drawable图
     * @param color    设置的颜色 @ColorInt
     */
    fun setDrawableColorFilter(drawable: Drawable?, @ColorInt color: Int) {
        // SRC_ATOP paints the colour only where the drawable already has pixels and keeps their
        // alpha, so a shape keeps its outline and takes a flat colour. The filter is set on the
        // drawable object passed in.
        drawable?.clearColorFilter()
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    /** The bitmap as PNG bytes, or null when it can't be encoded. */
    fun bmpToByteArray(bitmap: Bitmap?): ByteArray? {
        bitmap ?: return null
        // PNG is lossless, so compress ignores the quality of 100; any exception thrown while
        // encoding is caught by runCatching and turned into null.
        return runCatching {
            java.io.ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.toByteArray()
            }
        }.getOrNull()
    }

    /**
     * Null or empty input gives null without decoding; BitmapFactory also returns null when the
     * bytes are not a decodable image.
     */
    fun byteArrayToBitmap(bytes: ByteArray?): Bitmap? =
        if (bytes == null || bytes.isEmpty()) null else android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** The largest centred square of the bitmap. */
    fun cropCenterSquare(bitmap: Bitmap): Bitmap {
        // The side is the shorter edge and the offsets centre it: a 400x300 bitmap gives size 300
        // and origin (50, 0).
        val size = minOf(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /** Scales the bitmap down until its JPEG form is at most maxBytes long. */
    fun compressBitmapToSize(bitmap: Bitmap, maxBytes: Int): Bitmap {
        var result = bitmap
        // Each pass encodes as JPEG at quality 90 and measures the bytes. A bitmap that already
        // fits is returned as is. The loop stops once the bitmap fits or a side reaches 1 pixel,
        // so the result can still exceed maxBytes.
        while (result.width > 1 && result.height > 1) {
            val length = java.io.ByteArrayOutputStream().use {
                result.compress(Bitmap.CompressFormat.JPEG, 90, it)
                it.size()
            }
            if (length <= maxBytes) break
            // The factor is the square root of the size ratio, matching a change in pixel area,
            // with a 5% margin and a floor of 0.5. maxBytes 100000 and length 400000 give
            // sqrt(0.25)*0.95 = 0.475, which is raised to 0.5, so 1000x800 becomes 500x400.
            // Because length exceeds maxBytes at this point, the scale stays below 0.95.
            val scale = maxOf(0.5f, Math.sqrt(maxBytes.toDouble() / length).toFloat() * 0.95f)
            result = Bitmap.createScaledBitmap(result, maxOf(1, (result.width * scale).toInt()), maxOf(1, (result.height * scale).toInt()), true)
        }
        return result
    }
}

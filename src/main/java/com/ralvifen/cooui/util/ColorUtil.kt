/*
 * Colour helpers: they rebuild an ARGB int with a new alpha, parse colour strings into ints with
 * white as the fallback, and tint drawables with an SRC_ATOP filter; getWhiteDrawable loads a
 * resource and passes it through getDrawableByColor.
 */
package com.ralvifen.cooui.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import app.player.log.Logger2

object ColorUtil {
    /**
     * 设置颜色透明度
     *
     * @param mark       透明度 0-255
     * @param colorValue 原color值
     * @return int int
     */
    fun drawColorAlpha(mark: Int, @ColorInt colorValue: Int): Int {
        // Only the alpha byte is replaced: mark 128 with 0xFFFF0000 gives 0x80FF0000.
        val red = Color.red(colorValue)
        val green = Color.green(colorValue)
        val blue = Color.blue(colorValue)
        return Color.argb(mark, red, green, blue)
    }

    /**
     * 字符串设置颜色
     */
    fun getColorByString(colorStr: String): Int {
        return try {
            // Strings under six characters return white before parsing, so "#FFF" or "red" never
            // reach parseColor. For other input parseColor can throw IllegalArgumentException,
            // which is logged and also gives white.
            if (colorStr.isEmpty() || colorStr.length < 6) {
                return Color.WHITE
            }
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            Logger2.e("CcImageUtil", "getColorByString()", e)
            Color.WHITE
        }
    }

    /**
     * 重设颜色
     *
     * @param drawable drawable
     * @param color    color
     * @return drawable
     */
    fun getDrawableByColor(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        // mutate() gives this drawable its own state, so the filter does not carry over to other
        // drawables loaded from the same resource.
        val dra = drawable.mutate()
        //重置Drawable，要不然在自定义时候可能会报错
        dra.clearColorFilter()
        dra.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return dra
    }

    /**
     * 白色Drawable
     */
    fun getWhiteDrawable(context: Context, resId: Int): Drawable? {
        // Resources.getDrawable throws Resources.NotFoundException for an unknown id; that
        // exception is not caught here.
        return getDrawableByColor(context.resources.getDrawable(resId), Color.WHITE)
    }

    fun getColorByString(alpha: Int, colorStr: String): Int {
        return try {
            if (colorStr.isEmpty() || colorStr.length < 6) {
                return Color.WHITE
            }
            // The parsed alpha is discarded: "#80FF0000" with alpha 255 gives 0xFFFF0000.
            val color = Color.parseColor(colorStr)
            Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        } catch (e: Exception) {
            Logger2.e("CcImageUtil", "getColorByString()", e)
            Color.WHITE
        }
    }
}

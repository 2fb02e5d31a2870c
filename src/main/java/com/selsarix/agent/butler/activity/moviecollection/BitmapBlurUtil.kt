/*
 * Makes a blurred, half-size copy of a Bitmap with RenderScript's intrinsic blur. The scaled
 * source goes into an input Allocation, is blurred into a second Allocation of the same type, and
 * is copied out into a new ARGB_8888 bitmap. Each RenderScript object is kept in a nullable local
 * so the finally block frees only what was created before any failure.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * 对图片 Bitmap 做 RenderScript 模糊（先缩小到一半尺寸，半径限制在 0.1~25 之间）。
 */
object BitmapBlurUtil {
    fun blur(
        context: Context,
        image: Bitmap,
        radius: Float = 25f,
    ): Bitmap {
        val clampedRadius = radius.coerceAtMost(25f).coerceAtLeast(0.1f)
        var inputAlloc: Allocation? = null
        var outputAlloc: Allocation? = null
        var scriptBlur: ScriptIntrinsicBlur? = null
        var rs: RenderScript? = null
        try {
            // Example: a 1081x721 source becomes 541x361, since Math.round takes 540.5 and 360.5
            // up.
            val width = Math.round(image.width * 0.5f)
            val height = Math.round(image.height * 0.5f)

            val inputBitmap = Bitmap.createScaledBitmap(image, width, height, true)

            rs = RenderScript.create(context)

            inputAlloc =
                Allocation.createFromBitmap(
                    rs,
                    inputBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT,
                )

            // The output uses the input's type, so its dimensions and element match the bitmap the
            // result is copied into.
            outputAlloc = Allocation.createTyped(rs, inputAlloc.type)

            scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            scriptBlur.setInput(inputAlloc)

            scriptBlur.setRadius(clampedRadius)

            scriptBlur.forEach(outputAlloc)

            val filterBlurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            outputAlloc.copyTo(filterBlurBitmap)

            return filterBlurBitmap
        } finally {
            // 无论成功或失败都释放已创建的 RenderScript 资源
            inputAlloc?.destroy()
            outputAlloc?.destroy()
            scriptBlur?.destroy()
            rs?.destroy()
        }
    }
}

// Stand-in for the Kuikly renderer's loading indicator drawable (Kuikly is not served): while e is
// set, a frame step (f, set by the renderer) turns it by c degrees.
package com.tencent.kuikly.core.render.android.expand.component

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class c_2 : Drawable() {
    @JvmField var b = 100L
    @JvmField var c = 30f
    @JvmField var d = 0f
    @JvmField var e = false
    @JvmField var f: Runnable = Runnable { }

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/*
 * A SurfaceView whose measured size comes from an AspectRatioMeasurer: setVideoSize gives the
 * measurer the display mode and video dimensions and requests a layout, and the next onMeasure
 * takes its width and height from the measurer's result.
 */
package com.selsarix.player.sdk.core.render

import android.content.Context
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.player.log.Logger2
import app.playback.AspectRatio
import app.video.AspectRatioMeasurer

class CcSurfaceView(context: Context) : SurfaceView(context) {
    private val measurer = AspectRatioMeasurer()

    init {
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = measurer.doMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger2.i("render view onMeasure ${size[0]} x ${size[1]}")
        setMeasuredDimension(size[0], size[1])
    }

    fun setVideoSize(displayMode: AspectRatio, videoWidth: Int, videoHeight: Int) {
        // Zero or negative dimensions are ignored, so the measurer keeps its previous video size
        // and no layout is requested.
        if (videoWidth > 0 && videoHeight > 0) {
            Logger2.i("render view setVideoSize $videoWidth x $videoHeight $displayMode")
            measurer.setVideoSize(displayMode, videoWidth, videoHeight)
            requestLayout()
        }
    }
}

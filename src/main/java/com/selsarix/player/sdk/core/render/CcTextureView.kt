/*
 * The TextureView counterpart of the surface render view: setVideoSize passes the video size and
 * display mode to an AspectRatioMeasurer and calls requestLayout, and the onMeasure that follows
 * applies the measurer's result as the measured size.
 */
package com.selsarix.player.sdk.core.render

import android.content.Context
import android.view.TextureView
import app.player.log.Logger2
import app.playback.AspectRatio
import app.video.AspectRatioMeasurer

class CcTextureView(context: Context) : TextureView(context) {
    private val measurer = AspectRatioMeasurer()

    init {
        // 横向缩放略大于 1
        scaleX = 1.00001f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Index 0 of the measurer's result is used as the width and index 1 as the height.
        val size = measurer.doMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger2.i("render view onMeasure ${size[0]} x ${size[1]}")
        setMeasuredDimension(size[0], size[1])
    }

    fun setVideoSize(displayMode: AspectRatio, videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            Logger2.i("render view setVideoSize $videoWidth x $videoHeight $displayMode")
            measurer.setVideoSize(displayMode, videoWidth, videoHeight)
            requestLayout()
        }
    }
}

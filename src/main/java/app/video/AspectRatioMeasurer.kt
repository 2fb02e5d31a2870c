/*
 * Computes a view's width and height from the parent's measure specs, shrinking one side to fit a
 * fixed 4:3 or 16:9 box or else the stored video's own ratio; setVideoSize supplies that state
 * before measuring.
 */
package app.video

import android.view.View

import app.playback.AspectRatio

class AspectRatioMeasurer {
    @JvmField
    var videoWidth = 0
    @JvmField
    var videoHeight = 0
    @JvmField
    var displayMode: AspectRatio? = null
    fun doMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Until both video dimensions are known, the spec sizes return unchanged; spec modes are
        // never read.
        if (videoHeight == 0 || videoWidth == 0) {
            return intArrayOf(width, height)
        }

        var finalWidth: Int = width
        var finalHeight: Int = height

        // The video size is ignored here; e.g. 1200x1000 gives 4000 > 3600, so height becomes 900.
        if (displayMode == AspectRatio.AspectRatio4x3) {
            finalHeight = (height * 4)
            finalWidth = (width * 3)
            if (finalHeight > finalWidth) {
                height = finalWidth / 4
            } else {
                width = finalHeight / 3
            }
        } else if (displayMode == AspectRatio.AspectRatio16x9) {
            finalHeight = (height * 16)
            finalWidth = (width * 9)
            if (finalHeight > finalWidth) {
                height = finalWidth / 16
            } else {
                width = finalHeight / 9
            }
        } else {
            // Cross-multiplies to compare ratios without floats; e.g. video 1280x720 in 1000x1000
            // makes height 720*1000/1280, truncated to 562.
            if (videoWidth * height < finalWidth * videoHeight) {
                width = videoWidth * height / videoHeight
            } else if (videoWidth * height > finalWidth * videoHeight) {
                height = videoHeight * width / videoWidth
            }
        }
        return intArrayOf(width, height)
    }

    fun setVideoSize(displayMode: AspectRatio, videoWidth: Int, videoHeight: Int) {
        this.displayMode = displayMode
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }
}

/*
 * Resizes a drawee view to the width and height reported in an ImageInfo. Mode 0 passes each size
 * through DisplayConfig.Div first, and any other mode uses the sizes as they are. A view without
 * layout params gets new ones; existing params are changed in place.
 */
package app.imageloader2

import android.view.ViewGroup
import app.util2.DisplayConfig
import com.facebook.imagepipeline.image.ImageInfo
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

class LayoutUpdateTask(
    private val view: SelsarixDraweeView,
    private val info: ImageInfo?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                var params: ViewGroup.LayoutParams? = view.layoutParams
                // info must be non-null here and in the other branch; the !! throws otherwise.
                if (params == null) {
                    params = ViewGroup.LayoutParams(
                        DisplayConfig.Div(info!!.width),
                        DisplayConfig.Div(info.height)
                    )
                } else {
                    params.height = DisplayConfig.Div(info!!.height)
                    params.width = DisplayConfig.Div(info.width)
                }
                // Assigning the params back, even the same object, is what makes the view request
                // a new layout.
                view.layoutParams = params
            }
            else -> {
                var params: ViewGroup.LayoutParams? = view.layoutParams
                if (params == null) {
                    params = ViewGroup.LayoutParams(
                        info!!.width,
                        info.height
                    )
                } else {
                    params.height = info!!.height
                    params.width = info.width
                }
                view.layoutParams = params
            }
        }
    }
}

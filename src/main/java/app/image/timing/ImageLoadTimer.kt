/*
 * Fresco controller listener that measures the time from request submission to the final image and
 * reports it in milliseconds to the optional listener.
 */
package app.image.timing

import android.graphics.drawable.Animatable
import com.facebook.drawee.debug.listener.ImageLoadingTimeListener
import com.facebook.drawee.controller.BaseControllerListener

/**
 * 用来记录图片加载完成情况
 * @param listener ImageLoadingTimeListener
 */
class ImageLoadTimer(private val listener: ImageLoadingTimeListener?) :

    BaseControllerListener<Any>() {

    /**
     * Reset at each onSubmit and -1 until the first one.
     */
    private var startTime: Long = -1

    override fun onSubmit(id: String, callerContext: Any?) {
        startTime = System.currentTimeMillis()
    }

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        val currentTime = System.currentTimeMillis()

        // Time since the latest submit: a submit at 1000 ms and a final image at 1250 ms report
        // 250. Nothing is reported when listener is null.
        listener?.onFinalImageSet(currentTime - startTime)
    }
}

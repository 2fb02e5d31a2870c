/*
 * Relays Fresco load results for a SelsarixDraweeView to the optional LoaderData callback,
 * identified by the URI string. On success it may cap an animation's loops, posts a layout update
 * and tags the view with the URI; on failure it logs and reports the throwable.
 */
package app.imageloader2

import android.graphics.drawable.Animatable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.obbetia.util.imageloader.LoaderData
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.player.log.Logger2
import com.facebook.drawee.controller.BaseControllerListener

class FrescoImageListener(
    @JvmField val loaderData: LoaderData,
    @JvmField val view: SelsarixDraweeView,
) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(id: String, throwable: Throwable) {
        super.onFailure(id, throwable)
        Logger2.e("ImageLoader", "onFailure id=$id   error= ${throwable.message}")
        loaderData.callback?.apply {
            onFailed(loaderData.uri.toString(), throwable)
        }
    }

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        // Zero keeps the animation's own loop count, and the backend is swapped before the
        // superclass is notified.
        if (loaderData.animLoopCount != 0 && animatable is AnimatedDrawable2) {
            animatable.animationBackend =
                LoopLimitAnimationBackend(animatable.animationBackend, loaderData.animLoopCount)
        }
        super.onFinalImageSet(id, imageInfo, animatable)
        // isWrapContent wins if both flags are set; with neither set, nothing is posted.
        when {
            loaderData.isWrapContent -> view.post(
                LayoutUpdateTask(
                    view,
                    imageInfo,
                    0
                )
            )
            loaderData.isTrueWrapContent -> view.post(
                LayoutUpdateTask(
                    view,
                    imageInfo,
                    1
                )
            )
        }
        view.tag = loaderData.uri
        loaderData.callback?.apply {
            // imageInfo is forced non-null here whenever a callback is present.
            onFinal(loaderData.uri.toString(), imageInfo!!.width, imageInfo.height)
        }
    }
}

/*
 * Adapts the Fresco image pipeline to the IImageLoader interface as a fluent builder: with()
 * starts a fresh LoaderData, the chained setters record options into it, and a terminal call (into
 * or getBitmap) turns that state into an ImageRequest. into() skips work when the view already
 * shows the same Uri, then builds the request with a resize policy, an optional postprocessor and
 * an optional low-resolution request, and posts the controller update to the UI thread.
 * getBitmap() fetches a decoded static image and reports it through a subscriber on a thread pool.
 * Most terminal and cache calls return early while ImageLoader.isInit is false.
 */
package app.imageloader2

import android.app.Application
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber as AbstractBitmapSubscriber
import com.facebook.drawee.generic.GenericDraweeHierarchy as DraweeHierarchy
import imageloader.CircleTransform
import imageloader.ImageTransform
import imageloader.ImageLoaderHolder.isSupportRoundCorner
import com.facebook.common.logging.FLog as LoggerSettings
import app.util2.DisplayConfig
import app.util2.MainThreadPoster
import app.util2.ThreadPool
import com.selsarix.os.softsettings.sdk.ValueEnum.PosterDefinition
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.IImageLoader
import com.obbetia.util.imageloader.LoaderData
import com.obbetia.util.imageloader.OnBitmapLoadListener
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.player.log.Logger2

/**
 * Holds one pending request at a time in loaderData, so with() must run before any setter or
 * terminal call, and chains on the same instance share that single state.
 */
class FrescoImageLoader : IImageLoader {

    /**
     * Set only by init(), always to an application-level context, so getContext() fails before
     * init() has run.
     */
    private lateinit var context: Context
    /**
     * Replaced by every with() call; terminal calls build a new LoaderData from it before use.
     */
    private lateinit var loaderData: LoaderData

    override fun circle(params: CircleTransform?): IImageLoader {
        loaderData.circleParams = params
        return this;
    }

    /**
     * Unlike clearCacheFromMemory, the url is not checked for null or empty before parsing; the
     * eviction covers every cache the pipeline evicts from for that Uri.
     */
    override fun clearCache(url: String?) {
        if (ImageLoader.isInit == false) {
            return
        }
        ImageLoader.getImagePipeline()?.also { imagePipeline ->
            imagePipeline.evictFromCache(Uri.parse(url))
        }
    }

    override fun clearCacheFromMemory(url: String?) {
        if (ImageLoader.isInit == false) {
            return
        }
        // Null or empty urls are ignored, so nothing is parsed or evicted for them.
        if (url != null && url.isNotEmpty()) {
            ImageLoader.getImagePipeline()?.also { imagePipeline ->
                imagePipeline.evictFromMemoryCache(Uri.parse(url))
            }
        }
    }

    override fun destroy() {
        ImageLoader.destroy()
    }

    override fun finalCallback(callback: FinalCallback?): IImageLoader {
        loaderData.callback = callback
        return this
    }

    /**
     * Does nothing when listener is null apart from starting the fetch; any exception during
     * request building is printed and swallowed, so the listener is not told about it.
     */
    override fun getBitmap(listener: OnBitmapLoadListener?) {
        if (ImageLoader.isInit == false) {
            return
        }

        try {
            // From here on the method uses this new object, so later builder calls on the shared
            // field do not reach the subscriber.
            val loaderData = LoaderData(loaderData)
            val imagePipeline = ImageLoader.getImagePipeline()
            val builder: ImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(loaderData.uri)
            if (loaderData.isOriginalSize) {
                // Int.MAX_VALUE bounds mean the requested size never caps decoding.
                builder.setResizeOptions(ResizeOptions(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE.toFloat()))
            } else if (loaderData.width > 0 && loaderData.height > 0) {
                builder.setResizeOptions(ResizeOptions(loaderData.width, loaderData.height))
            }
            // Forces a static decode, so animated sources arrive as a single bitmap.
            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
            val request = builder.build()
            val source = imagePipeline!!.fetchDecodedImage(request, loaderData.context)
            if (listener != null) {
                // The callback runs on the ThreadPool executor, not the main thread.
                source.subscribe(BitmapLoadCallback(listener, loaderData), ThreadPool.getInstance())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getContext(): Context {
        return context
    }

    override fun getView(context: Context): View {
        // Without initialisation a plain ImageView is returned; into() and reset() return early in
        // that state, so such a view is never loaded.
        return if (ImageLoader.isInit == false) {
            ImageView(context)
        } else {
            SelsarixDraweeView(context)
        }
    }

    override fun init(context: Context, isHighPerformance: () -> Boolean, stepFunction: (scaleValue: Int) -> Int) {
        DisplayConfig.init(context, isHighPerformance, stepFunction)
        ImageLoader.initialize(context)
        // Keeps the application context rather than a possibly short-lived one passed in.
        if (context is Application) {
            this.context = context
        } else {
            this.context = context.applicationContext
        }
    }

    /**
     * Silently returns when not initialised, but throws when initialised and the view is not the
     * drawee view type.
     */
    override fun into(view: View?) {
        if (ImageLoader.isInit == false) return
        val loaderData = LoaderData(loaderData)
        loaderData.view = view
        if (view !is SelsarixDraweeView) {
            throw RuntimeException("the view must be SelsarixDraweeView in fresco")
        }
        // A non-zero resource id takes priority over any Uri set via load().
        if (loaderData.imageId != 0) {
            loaderData.uri = Uri.parse(ImageLoader.getFrescoResUri(loaderData.context, loaderData.imageId))
        }

        if (loaderData.uri != null) {
            val currentView = loaderData.view as SelsarixDraweeView
            val draweeHierarchy: DraweeHierarchy? = currentView.getHierarchy()
            // Only a tag that is a Uri is compared; if it equals the new Uri and the hierarchy
            // already shows an image with a drawable present, the request is skipped and only the
            // final callback fires.
            val currentTag = currentView.tag as? Uri
            if (currentTag != null) {
                val existUrl = currentTag.toString()
                val currentUrl = loaderData.uri.toString()
                if (draweeHierarchy != null
                    && TextUtils.isEmpty(existUrl) == false
                    && TextUtils.equals(existUrl, currentUrl)
                    && draweeHierarchy.hasImage()
                    && currentView.drawable != null
                ) {
                    Logger2.w("FrescoImgLoader", "exist drawable and url=$currentUrl")
                    // Reports the view's current width and height, which may be zero if it has not
                    // been laid out.
                    loaderData.callback?.onFinal(loaderData.uri.toString(), loaderData.view!!.width, loaderData.view!!.height)
                    return
                }
            }

            val builder = ImageRequestBuilder.newBuilderWithSource(loaderData.uri)
            // Limits how far down the pipeline the request may go, for example to cached results
            // only, depending on what getLevel maps the stored level to.
            builder.setLowestPermittedRequestLevel(loaderData.getLevel(loaderData.level))
            if (loaderData.isShowAnimation == false) {
                draweeHierarchy!!.setFadeDuration(0)
                // The static-decode options are created once and kept in the companion object, so
                // every instance reuses the same object.
                if (decodeOptions == null) {
                    decodeOptions = ImageDecodeOptions.newBuilder().setForceStaticImage(true).build()
                }
                builder.setImageDecodeOptions(decodeOptions)
            }
            // This runs after the animation branch, so the fade duration set here is the one that
            // remains.
            if (loaderData.isShowFade) {
                draweeHierarchy!!.setFadeDuration(loaderData.duration)
            } else {
                draweeHierarchy!!.setFadeDuration(0)
            }
            if (loaderData.isOriginalSize) {
                builder.setResizeOptions(ResizeOptions(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE.toFloat()))
            } else {
                // A zero width or height leaves the request without resize options.
                if (!(loaderData.width == 0 || loaderData.height == 0)) {
                    try {
                        // 从url中解析原图宽高，原图比显示尺寸大1.5倍以上时按显示尺寸解码，减少载入的图片大小
                        val url = loaderData.uri.toString()
                        // Expects a name such as poster_1920*1080.jpg: text after the first "_" is
                        // 1920*1080.jpg, cutting at the last "." gives 1920*1080, and splitting on
                        // "*" gives the two dimensions.
                        val startIndex = url.indexOf("_")
                        val temp = url.substring(startIndex + 1)
                        val temp1 = temp.substring(0, temp.lastIndexOf("."))
                        val sz = temp1.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()//split的参数是正则表达式，星号特殊处理下
                        // Any url without that shape (no "_", no second value, non-numeric parts)
                        // throws here or above and falls into the catch, which always resizes to
                        // the target.
                        var originalWidth = DisplayConfig.Div(sz[0].toInt())
                        var originalHeight = DisplayConfig.Div(sz[1].toInt())
                        // On 720P the parsed size is scaled by 1.5, matching the 1.5 factor
                        // resize() applies to the target size.
                        if (ImageLoader.is720P()) {
                            originalWidth = (originalWidth * 1.5).toInt()
                            originalHeight = (originalHeight * 1.5).toInt()
                        }

                        val widthRatio = originalWidth.toDouble() / loaderData.width
                        val heightRatio = originalHeight.toDouble() / loaderData.height
                        // Example: if the converted source is 600×400 and the target is 300×200,
                        // both ratios are 2.0, so decoding is bounded to 300×200; at 400×250 the
                        // ratios are 1.33 and 1.25 and the full image is decoded.
                        if (widthRatio > 1.5 || heightRatio > 1.5) {
                            builder.setResizeOptions(ResizeOptions(loaderData.width, loaderData.height))
                        }
                    } catch (e: java.lang.Exception) {
                        Logger2.w("ImageLoader", "setEfficientResize error=" + e.message + "   url=" + loaderData.uri)
                        builder.setResizeOptions(ResizeOptions(loaderData.width, loaderData.height))
                    }
                }
            }

            if (loaderData.transform != null) {
                // transform is non-null here, so isNewBitmap true selects the sized postprocessor
                // and false the in-place one.
                if (loaderData.transform?.isNewBitmap == false) {
                    builder.setPostprocessor(TransformPostprocessor(loaderData))
                } else {
                    builder.setPostprocessor(SizedPostprocessor(loaderData))
                }
            }


            // Passing the view's old controller lets the builder reuse it instead of always
            // creating a new one.
            val draweeController = ImageLoader.newDraweeControllerBuilder(loaderData.context).setOldController(currentView.getController())
            if (loaderData.small != null) {
                draweeController.setLowResImageRequest(ImageRequest.fromUri(loaderData.small))
            }
            draweeController.setImageRequest(builder.build())
            // A listener is attached only when a wrap-content mode or a final callback needs the
            // loaded image size or completion event.
            if (loaderData.isWrapContent || loaderData.isTrueWrapContent || loaderData.callback != null) {
                draweeController.setControllerListener(FrescoImageListener(loaderData, currentView))
            }

            // The hierarchy and controller are applied to the view on the UI thread, so into()
            // itself may be called from another thread.
            MainThreadPoster.postOnUIThread(DraweeUpdateTask(draweeHierarchy, loaderData, this, draweeController, currentView))
        }
    }

    override fun load(uri: Uri?): IImageLoader {
        loaderData.uri = uri
        return this;
    }

    override fun loadByUrl(url: String?): IImageLoader {
        // Empty or null text leaves uri null, so into() does nothing unless a resource id was set.
        loaderData.uri = if (!TextUtils.isEmpty(url)) Uri.parse(url) else null
        return this;
    }

    override fun originalSize(): IImageLoader {
        loaderData.isOriginalSize = true
        return this;
    }

    /**
     * Pause and resume are skipped quietly when the pipeline is not available.
     */
    override fun pauseImageLoad(): IImageLoader {
        var imagePipeline = ImageLoader.getImagePipeline()
        imagePipeline?.pause()
        return this;
    }

    override fun reset(view: View?) {
        if (ImageLoader.isInit == false) {
            return
        }
        // Clearing the controller detaches the current image request from the view.
        if (view !is SelsarixDraweeView) {
            throw RuntimeException("the view must be SelsarixDraweeView in fresco")
        }
        view?.setController(null)
    }

    /**
     * Example on 720P: 100 becomes 100×1.5+0.5 = 150.5, truncated to 150; 101 becomes 152.0, so
     * the +0.5 rounds half up.
     */
    override fun resize(width: Int, height: Int): IImageLoader {
        if (ImageLoader.is720P()) {
            Logger2.i("ImageLoader", "is720P()")
            loaderData.width = ((width.toDouble() * 1.5) + 0.5).toInt()
            loaderData.height = ((height.toDouble() * 1.5) + 0.5).toInt()
        } else {
            loaderData.width = width
            loaderData.height = height
        }
        return this;
    }

    override fun resumeImageLoad(): IImageLoader {
        var imagePipeline = ImageLoader.getImagePipeline()
        imagePipeline?.resume()
        return this;
    }

    override fun setActualImageFocusPoint(focusPoint: PointF?): IImageLoader {
        loaderData.focusPoint = focusPoint
        return this;
    }

    override fun setAnimLoopCount(count: Int): IImageLoader {
        loaderData.animLoopCount = count
        return this;
    }

    override fun setColorFilter(cf: ColorFilter?): IImageLoader {
        loaderData.colorFilter = cf
        return this;
    }

    override fun setDebugMode(debugMode: Boolean) {
        // 2 and 5 match the Android Log levels VERBOSE and WARN, so debug mode logs everything and
        // otherwise only warnings and errors.
        val level = if (debugMode) 2 else 5
        LoggerSettings.setMinimumLoggingLevel(level)
    }

    override fun setFrescoScaleType(scaleType: ScalingUtils.ScaleType?): IImageLoader {
        loaderData.frecoScaleType = scaleType
        return this;
    }

    override fun setImageAdaption(image_adaption: MutableList<String>?): IImageLoader {
        loaderData.imageAdaption = image_adaption
        return this;
    }

    override fun setLeftBottomCorner(corner: Float): IImageLoader {
        // When rounded corners are unsupported every corner setter stores 0 instead of the given
        // radius.
        if (isSupportRoundCorner) {
            loaderData.leftBottomCorner = corner
        } else {
            loaderData.leftBottomCorner = 0F
        }
        return this;
    }

    override fun setLeftTopCorner(corner: Float): IImageLoader {
        if (isSupportRoundCorner) {
            loaderData.leftTopCorner = corner
        } else {
            loaderData.leftTopCorner = 0F
        }
        return this;
    }

    override fun setOverlayImage(overlayImage: Drawable?): IImageLoader {
        loaderData.overlayDrawable = overlayImage
        return this;
    }

    override fun setPlaceHolder(id: Int): IImageLoader {
        loaderData.placeResource = id
        return this;
    }

    override fun setPosterDefinition(value: PosterDefinition): IImageLoader {
        // Changes a setting held by PosterSettingsManager rather than this request's LoaderData.
        PosterSettingsManager.setPosterDefinition(value)
        return this;
    }

    override fun setRequestLevel(level: Int): IImageLoader {
        loaderData.level = level
        return this;
    }

    override fun setRightBottomCorner(corner: Float): IImageLoader {
        if (isSupportRoundCorner) {
            loaderData.rightBottomCorner = corner
        } else {
            loaderData.rightBottomCorner = 0F
        }
        return this;
    }

    override fun setRightTopCorner(corner: Float): IImageLoader {
        if (isSupportRoundCorner) {
            loaderData.rightTopCorner = corner
        } else {
            loaderData.rightTopCorner = 0F
        }
        return this;
    }

    override fun setScaleType(scaleType: ImageView.ScaleType?): IImageLoader {
        loaderData.scaleType = scaleType
        return this;
    }

    override fun showAnimation(show: Boolean): IImageLoader {
        loaderData.isShowAnimation = show
        return this;
    }

    override fun showFade(fade: Boolean): IImageLoader {
        loaderData.isShowFade = fade
        return this;
    }

    override fun small(uri: Uri?): IImageLoader {
        loaderData.small = uri
        return this;
    }

    override fun startAnimation(view: View?) {
        if (ImageLoader.isInit == false) {
            return
        }
        // Animation control applies only to drawee views whose controller has an animatable; other
        // views are ignored.
        if (view is SelsarixDraweeView && view.controller != null && view.controller!!.animatable != null) {
            view.controller!!.animatable.start()
        }
    }

    override fun stopAnimation(view: View?) {
        if (ImageLoader.isInit == false) {
            return
        }
        if (view is SelsarixDraweeView && view.controller != null && view.controller!!.animatable != null) {
            view.controller!!.animatable.stop()
        }
    }

    override fun transform(transform: ImageTransform?): IImageLoader {
        loaderData.transform = transform
        return this;
    }

    override fun trueWrapContent(): IImageLoader {
        loaderData.isTrueWrapContent = true
        return this;
    }

    /**
     * Failures from ImageLoader are printed and not rethrown.
     */
    override fun updateThreadPriority(priopity: Int) {
        try {
            ImageLoader.updateThreadPriority(priopity)
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
        }
    }

    override fun with(context: Context?): IImageLoader {
        loaderData = LoaderData()
        loaderData.context = context;
        return this;
    }

    override fun wrapContent(): IImageLoader {
        loaderData.isWrapContent = true
        return this;
    }

    override fun load(url: String?): IImageLoader {
        // Trims surrounding whitespace before the empty check and parsing.
        return loadByUrl(url?.trim())
    }

    override fun setPlaceHolder(drawable: Drawable?): IImageLoader {
        loaderData.placeDrawable = drawable
        return this;
    }

    override fun showFade(fade: Boolean, duration: Int): IImageLoader {
        loaderData.isShowFade = fade
        loaderData.duration = duration
        return this;
    }

    /**
     * The original flag is passed to the drawee view constructor only when true; otherwise the
     * one-argument constructor is used.
     */
    override fun getView(context: Context, original: Boolean): View {
        if (ImageLoader.isInit == false) {
            return ImageView(context)
        } else {
            Logger2.w("ImageLoader", "getView original:$original")
            if (original) {
                return SelsarixDraweeView(context, original)
            } else {
                return SelsarixDraweeView(context)
            }
        }
    }

    override fun load(id: Int): IImageLoader {
        loaderData.imageId = id
        return this;
    }

    // 每24秒重新注册一次空闲回调
    var gcRunnable: Runnable = object : Runnable {
        // Removing before adding keeps the idle handler registered at most once on the queue of
        // the thread that runs this, normally the main thread.
        override fun run() {
            Looper.myQueue().removeIdleHandler(gcHandler)
            Looper.myQueue().addIdleHandler(gcHandler)
            // Reposts itself every 24000 ms, so once started it keeps running; nothing shown here
            // starts or stops it.
            MainThreadPoster.postDelay(this, (1000.toLong() * 24))
        }
    }

    var gcHandler: MessageQueue.IdleHandler = GcIdleHandler()

    /**
     * Receives results of getBitmap() and forwards them to the listener with the request's Uri as
     * text.
     */
    class BitmapLoadCallback(listener: OnBitmapLoadListener, data: LoaderData) :
        AbstractBitmapSubscriber() {
        private val listener: OnBitmapLoadListener
        private val data: LoaderData

        init {
            this.listener = listener
            this.data = data
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            val url = data.uri.toString()
            // A null uri is reported as the text "null".
            listener.loadFailed(url)
        }

        // Fresco releases the bitmap once this returns, so a listener that keeps it must copy it;
        // bitmap may also be null.
        override fun onNewResultImpl(bitmap: Bitmap?) {
            val url = data.uri.toString()
            listener.loadSuccess(bitmap, url)
        }
    }

    companion object {

        // 不显示动画时使用，强制解码为静态图
        @JvmField
        var decodeOptions:ImageDecodeOptions?=null
    }
}

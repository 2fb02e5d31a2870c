/*
 * Declares a chainable image-loading API in which most configuration methods return IImageLoader,
 * so a caller can write load(url).resize(w, h).circle(params) and finish with into(view),
 * getBitmap(listener) or getView(context), none of which returns a loader. init receives the
 * high-performance check and an Int-to-Int id mapping as functions rather than values. Results
 * beyond the view come back through FinalCallback (final size or failure) or OnBitmapLoadListener
 * (a Bitmap). Cache reads are steered with setRequestLevel and dropped with clearCacheFromMemory
 * or clearCache, and pauseImageLoad and resumeImageLoad form a pair.
 */
package com.obbetia.util.imageloader

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.selsarix.os.softsettings.sdk.ValueEnum.PosterDefinition
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import imageloader.CircleTransform
import imageloader.ImageTransform

interface IImageLoader {
    /**
     * 初始化
     *
     * @param context 上下文
     * @param isHighPerformance 是否是高性能设备
     */
    fun init(context: Context,isHighPerformance: () -> Boolean,mapId: (Int) -> Int)

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 加载图片
     *
     * @param url 需要加载的图片地址
     */
    fun load(url: String?): IImageLoader
    /**
     * Deprecated with an empty message, so the annotation names no replacement; the String and Int
     * overloads are not deprecated.
     */
    @Deprecated("")
    fun load(uri: Uri?): IImageLoader
    fun load(id: Int): IImageLoader

    /**
     * 根据URL加载图片
     */
    fun loadByUrl(url: String?): IImageLoader

    /**
     * debug模式设置
     */
    fun setDebugMode(debugMode: Boolean)
    /**
     * 设置ImageView的ScaleType
     */
    fun setScaleType(scaleType: ImageView.ScaleType?): IImageLoader
    /**
     * 根据URI 加载小图
     */
    fun small(uri: Uri?): IImageLoader

    /**
     * Returns Unit rather than IImageLoader, so it is called on its own rather than inside a
     * chain.
     */
    fun updateThreadPriority(priopity: Int)

    /**
     * 设置圆角
     */
    fun circle(params: CircleTransform?): IImageLoader

    /**
     * 重新计算size
     *
     * @param width  重新设置的宽
     * @param height 重新设置的高
     */
    fun resize(width: Int, height: Int): IImageLoader

    /**
     * 进行转换
     */
    fun transform(transform: ImageTransform?): IImageLoader

    /**
     * 占位图
     */
    fun setPlaceHolder(id: Int): IImageLoader

    /**
     * Overload that takes a Drawable directly instead of a resource id; the argument may be null.
     */
    fun setPlaceHolder( drawable: Drawable?): IImageLoader

    fun setPosterDefinition(value: PosterDefinition): IImageLoader

    /**
     * 自适应内容大小
     */
    fun wrapContent(): IImageLoader

    fun trueWrapContent(): IImageLoader

    /**
     * 加载前上下文判断
     */
    fun with(context: Context?): IImageLoader

    /**
     * 原始比例
     */
    fun originalSize(): IImageLoader

    /**
     * 将图片加载到View
     */
    fun into(view: View?)

    /**
     * Builds and returns a View instead of filling one passed in, as into(view) does; the overload
     * below adds a Boolean named original.
     */
    fun getView(context: Context): View
    fun getView(context: Context,original: Boolean): View

    /**
     * 重置Imageloader
     */
    fun reset(view: View?)

    fun getContext(): Context?

    /**
     * 设置左上角圆角
     */
    fun setLeftTopCorner(corner: Float): IImageLoader

    /**
     * 设置左下角圆角
     */
    fun setLeftBottomCorner(corner: Float): IImageLoader

    /**
     * 设置右上角圆角
     */
    fun setRightTopCorner(corner: Float): IImageLoader

    /**
     * 设置右下角圆角
     */
    fun setRightBottomCorner(corner: Float): IImageLoader

    /**
     * Hands the result over as a Bitmap through the listener instead of showing it in a View; like
     * into, it returns Unit and so ends a chain.
     */
    fun getBitmap(listener: OnBitmapLoadListener?)
    /**
     * 是否淡入显示
     */
    fun showFade(fade: Boolean): IImageLoader
    /**
     * Overload that also takes an Int duration for the fade.
     */
    fun showFade(fade: Boolean,duration: Int): IImageLoader

    /** 是否展示动画 */
    fun showAnimation(show: Boolean): IImageLoader

    /** 设置颜色过滤 */
    fun setColorFilter(cf: ColorFilter?): IImageLoader

    /** 设置请求等级  1-全部; 2.磁盘; 3. encodeMemory内存， 4. bitmapMemory位图 */
    fun setRequestLevel(level: Int): IImageLoader

    /** 动画播放次数 */
    fun setAnimLoopCount(count: Int): IImageLoader

    /** 设置最终完成回调 */
    fun finalCallback(callback: FinalCallback?): IImageLoader

    /** 开始动画 */
    fun startAnimation(view: View?)

    /** 结束动画 */
    fun stopAnimation(view: View?)

    /** 清除记忆缓存 */
    fun clearCacheFromMemory(url: String?)

    /** 清除所有缓存 */
    fun clearCache(url: String?)

    /**
     * 设置覆盖图
     */
    fun setOverlayImage(overlayImage: Drawable?): IImageLoader

    /**
     * Takes Fresco's ScalingUtils.ScaleType, a different type from the ImageView.ScaleType that
     * setScaleType accepts, so the two setters cannot stand in for each other.
     */
    fun setFrescoScaleType(scaleType: ScaleType?): IImageLoader

    /**
     * 休眠加载
     */
    fun pauseImageLoad(): IImageLoader

    /**
     * 恢复加载
     */
    fun resumeImageLoad(): IImageLoader

    /**
     * 设置适配
     */
    fun setImageAdaption(image_adaption: MutableList<String>?): IImageLoader
    fun setActualImageFocusPoint(focusPoint: PointF?): IImageLoader
}

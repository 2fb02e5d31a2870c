/*
 * Holds every option of one image-load request as plain mutable fields: the source (uri, imageId,
 * small), size and scaling, placeholders, corner radii, fade and animation settings, callbacks and
 * the cache level. The copy constructor lets a new request start from an existing one field by
 * field. Lists, drawables and callbacks are shared by reference rather than cloned, so changing
 * one of them in place affects both holders. getLevel turns the Int cache-level codes into
 * Fresco's ImageRequest.RequestLevel.
 */
package com.obbetia.util.imageloader

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.request.ImageRequest
import imageloader.CircleTransform
import imageloader.ImageTransform

class LoaderData {

    /**
     * This is the only field the copy constructor leaves out, so a copy starts with no target
     * view.
     */
    var view: View? = null
    var context: Context? = null
        set(value) {
            // Stores the application context whenever the given context has one, so the holder
            // keeps no Activity-level context; a context whose applicationContext is null is
            // stored as given, and null stays null.
            if (value != null && value.applicationContext != null)
                field = value.applicationContext
            else
                field = value
        }
    var width: Int = 0
    var height: Int = 0
    var uri: Uri? = null
    var duration: Int = 500


    var imageAdaption: MutableList<String>? = null
    var small: Uri? = null


    var transform: ImageTransform? = null
    var scaleType: ImageView.ScaleType? = null
    var placeResource: Int = 0
    var placeDrawable: Drawable? = null
    var isWrapContent: Boolean = false
    var isTrueWrapContent: Boolean = false
    var callback: FinalCallback? = null

    var isShowFade: Boolean = false

    var leftTopCorner: Float = 0f
    var leftBottomCorner: Float = 0f
    var rightTopCorner: Float = 0f
    var rightBottomCorner: Float = 0f
    var imageId: Int = 0




    var circleParams: CircleTransform? = null
    var isOriginalSize: Boolean = false
    var colorFilter: ColorFilter? = null

    var animLoopCount = 0//动画播放次数

    /** 1-全部; 2.磁盘; 3. encodeMemory内存， 4. bitmapMemory位图*/
    var level: Int = RequestLevel.FULL_FETCH
    /**
     * Defaults to true, while isShowFade defaults to false.
     */
    var isShowAnimation: Boolean = true


    var overlayDrawable: Drawable? = null
    var frecoScaleType: ScaleType? = null
    var focusPoint: PointF? = null

    /**
     * A null argument throws NullPointerException at data!!, even though the parameter type is
     * nullable.
     */
    constructor(data: LoaderData?) {
        this.width = data!!.width
        this.height = data.height
        this.uri = data.uri
        this.imageAdaption = data.imageAdaption
        // This assignment goes through the custom context setter again.
        this.context = data.context
        this.small = data.small
        this.transform = data.transform
        this.scaleType = data.scaleType
        this.placeResource = data.placeResource
        this.placeDrawable = data.placeDrawable
        this.isWrapContent = data.isWrapContent
        this.isTrueWrapContent = data.isTrueWrapContent
        this.callback = data.callback
        this.leftTopCorner = data.leftTopCorner
        this.leftBottomCorner = data.leftBottomCorner
        this.rightTopCorner = data.rightTopCorner
        this.rightBottomCorner = data.rightBottomCorner
        this.imageId = data.imageId
        this.isShowAnimation = data.isShowAnimation
        this.isShowFade = data.isShowFade
        this.duration = data.duration
        this.circleParams = data.circleParams
        this.isOriginalSize = data.isOriginalSize
        this.colorFilter = data.colorFilter
        this.animLoopCount = data.animLoopCount
        this.level = data.level
        this.overlayDrawable = data.overlayDrawable
        this.frecoScaleType = data.frecoScaleType
        this.focusPoint = data.focusPoint
    }

    /**
     * Leaves every field at its declared default, for example level FULL_FETCH, duration 500 and
     * isShowAnimation true.
     */
    constructor()

    /**
     * The codes are const values in a companion object, so they can serve as when branches and as
     * the default of level.
     */
    interface RequestLevel {
        companion object {
            /** 全部; */
            const val FULL_FETCH = 1

            /** 磁盘; */
            const val DISK_CACHE = 2

            /** encodeMemory内存 */
            const val ENCODED_MEMORY_CACHE = 3

            /** bitmapMemory位图 */
            const val BITMAP_MEMORY_CACHE = 4
        }
    }


    /**
     * Maps each code to the Fresco level of the same name; any other code, for example 0 or 5,
     * falls through to FULL_FETCH, the same result as code 1. The argument is independent of the
     * level field, so a caller must pass that field in explicitly.
     */
    fun getLevel(level: Int): ImageRequest.RequestLevel {
        when (level) {
            RequestLevel.FULL_FETCH -> return ImageRequest.RequestLevel.FULL_FETCH//1-全部
            RequestLevel.DISK_CACHE -> return ImageRequest.RequestLevel.DISK_CACHE//2.磁盘;
            RequestLevel.ENCODED_MEMORY_CACHE -> return ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE// 3. encodeMemory内存，
            RequestLevel.BITMAP_MEMORY_CACHE -> return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE//4. bitmapMemory位图
            else -> return ImageRequest.RequestLevel.FULL_FETCH//1-全部
        }
    }
}

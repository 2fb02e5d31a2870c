/*
 * Two static helpers: one builds an empty ConstraintLayout on the ctx argument, and the other
 * wraps the crop flag in a CircleTransform, hands it to the loader's circle call and returns that
 * call's result.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.obbetia.util.imageloader.IImageLoader
import imageloader.CircleTransform

/**
 * 创建 ConstraintLayout 与为 IImageLoader 配置圆形裁剪的辅助方法
 */
object MovieCollectionViewFactory {
    @JvmStatic
    fun createConstraintLayout(
        hostCtx: Context,
        ctx: Context,
        paramName: String,
    ): ConstraintLayout = ConstraintLayout(ctx)

    @JvmStatic
    fun applyCircle(
        crop: Boolean,
        loader: IImageLoader,
    ): IImageLoader =
        loader.circle(CircleTransform(crop))
}

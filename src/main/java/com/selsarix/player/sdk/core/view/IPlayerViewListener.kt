/*
 * Joins both Android surface callback interfaces with render-type and aspect-ratio accessors, so
 * one object serves either render view.
 */
package com.selsarix.player.sdk.core.view

import android.view.SurfaceHolder
import android.view.TextureView
import app.playback.AspectRatio
import app.playback.RenderViewType

interface IPlayerViewListener : SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    //渲染模式
    fun getRenderType(): RenderViewType

    fun setRenderType(playerRender: RenderViewType)

    //显示比例
    fun getDisplayMode(): AspectRatio

    fun setDisplayMode(displayMode: AspectRatio)
}

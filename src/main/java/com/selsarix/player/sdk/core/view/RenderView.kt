/*
 * Builds one child render view, a SurfaceView or a TextureView chosen by render type, and makes
 * itself that child's surface callback. Surface lifecycle events are reduced to two inner-listener
 * calls. Create carries a Surface wrapped around a SurfaceTexture or a SurfaceHolder, and destroy
 * follows. The protected fields hold the current render target between those calls.
 * setInnerListener must come before the surface appears, because a create event with no listener
 * is dropped and not replayed.
 */
package com.selsarix.player.sdk.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import app.player.log.Logger2
import app.playback.RenderViewType
import com.selsarix.player.sdk.core.render.CcSurfaceView
import com.selsarix.player.sdk.core.render.CcTextureView

@SuppressLint("ViewConstructor")
abstract class RenderView(context: Context, playerRender: RenderViewType) : FrameLayout(context), IPlayerViewListener {
    private val tag: String = "RenderView"

    /**
     * Each message is prefixed with the current renderType, so logs from the two render paths can
     * be told apart.
     */
    protected fun log(msg: String) {
        Logger2.i(tag, "$renderType $msg")
    }

    // 渲染模式
    private var renderType: RenderViewType = playerRender

    /**
     * renderType starts from the constructor argument, but no child view exists until this is
     * called. Every child is removed, not just the render view. A type that matches neither branch
     * leaves the view empty with both references null.
     */
    override fun setRenderType(playerRender: RenderViewType) {
        renderType = playerRender
        // 移除原渲染块
        removeAllViews()
        surfaceView = null
        textureView = null
        if (playerRender == RenderViewType.SurfaceViewType) {
            // Inside apply, this means the surface view, so the label is needed to register
            // RenderView as the holder callback.
            surfaceView = CcSurfaceView(context).apply {
                // 设置surface回调
                holder.addCallback(this@RenderView)
            }
            log("createRenderView $surfaceView")
            (surfaceView as? View)?.apply {
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                // With MATCH_PARENT in both directions, the centre gravity only matters if the
                // child measures smaller.
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
            addView(surfaceView)
        } else if (playerRender == RenderViewType.TextureViewType) {
            // The same labelled this makes RenderView the TextureView's listener.
            textureView = CcTextureView(context).apply {
                // 设置surface回调
                surfaceTextureListener = this@RenderView
            }
            log("createRenderView $textureView")
            (textureView as? View)?.apply {
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
            addView(textureView)
        }
    }

    //Surface回调
    protected var surfaceTexture: SurfaceTexture? = null
    /**
     * surfaceHolder is set by surfaceCreated. surface is only used on the TextureView path,
     * wrapping surfaceTexture.
     */
    protected var surfaceHolder: SurfaceHolder? = null
    protected var surface: Surface? = null

    //渲染块
    protected var textureView: CcTextureView? = null
    protected var surfaceView: CcSurfaceView? = null

    //内部监听
    private var innerListener: IPlayerViewInnerListener? = null


    // <editor-fold desc="TextureView回调">
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        log("onSurfaceTextureAvailable $surface $width,$height")
        // Only a SurfaceTexture arriving while none is held wraps a Surface and notifies; later
        // ones are just set on textureView.
        if (null == this.surfaceTexture) {
            this.surfaceTexture = surface
            if (surface != null) {
                // Any leftover Surface is released before a new one is wrapped, so at most one
                // wrapper is held at a time.
                if (null != this.surface) {
                    // 释放原surface
                    this.surface?.release()
                    this.surface = null
                }
                // 创建一个新的surface
                this.surface = Surface(surface)
                // 通知渲染组件创建完成
                notifyRenderViewCreate(surface = this.surface)
            }
        } else {
            // Here only the view's texture is swapped; no new create event is sent.
            if (this.textureView?.surfaceTexture != surface) {
                // 将回调的SurfaceTexture设置给当前渲染View
                this.textureView?.setSurfaceTexture(surface)
            }
        }
    }

    /**
     * Size changes send no inner-listener event; they only reattach the texture when it differs.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        log("onSurfaceTextureSizeChanged $surface $width,$height")
        if (this.textureView?.surfaceTexture != surface) {
            // 将回调的SurfaceTexture设置给当前视图
            this.textureView?.setSurfaceTexture(surface)
        }
    }

    /**
     * The listener is told before the Surface is released, so it can stop using it while it is
     * still valid.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        log("onSurfaceTextureDestroyed $surface")
        // 通知渲染组件销毁完成
        this.innerListener?.onRenderViewDestroyed()
        // 释放原surface
        this.surface?.release()
        this.surface = null
        // Clearing this lets the next available callback take the first branch, wrap a new Surface
        // and notify again.
        this.surfaceTexture = null
        // Returning true tells TextureView it may release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // This check runs on every update, but logging and reattaching happen only on a mismatch.
        if (this.textureView?.surfaceTexture != surface) {
            log("onSurfaceTextureUpdated $surface")
            // 将回调的SurfaceTexture设置给当前视图
            this.textureView?.setSurfaceTexture(surface)
        }
    }

    // </editor-fold>


    // <editor-fold desc="SurfaceView回调">
    override fun surfaceCreated(holder: SurfaceHolder) {
        log("surfaceCreated $holder")
        // The holder is stored and then sent with surface left null, so the listener can tell the
        // SurfaceView path by which argument is set.
        this.surfaceHolder = holder
        // 通知渲染组件创建完成
        notifyRenderViewCreate(surfaceHolder = this.surfaceHolder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Format and size changes are only logged; the inner listener is not told.
        log("surfaceChanged $holder $format,$width,$height")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        log("surfaceDestroyed $holder")
        // surfaceHolder is left as it is here; the next surfaceCreated overwrites it.
        innerListener?.onRenderViewDestroyed()
    }

    // </editor-fold>

    fun setInnerListener(listener: IPlayerViewInnerListener) {
        // There is one inner listener, and a later call replaces the earlier one.
        this.innerListener = listener
    }

    /**
     * Each caller in this class sets exactly one of the two arguments and leaves the other null.
     */
    private fun notifyRenderViewCreate(surface: Surface? = null, surfaceHolder: SurfaceHolder? = null) {
        innerListener?.onRenderViewCreate(surface = surface, surfaceHolder = surfaceHolder)
    }
}

/*
 * Receives render-surface readiness: a Surface or a SurfaceHolder on create, then destroy.
 */
package com.selsarix.player.sdk.core.view

import android.view.Surface
import android.view.SurfaceHolder

interface IPlayerViewInnerListener {
    fun onRenderViewCreate(surface: Surface?, surfaceHolder: SurfaceHolder?)

    fun onRenderViewDestroyed()
}

/*
 * Combines IPlayer with IPlayerApmListener and adds inner-listener, render-surface and error entry
 * points; DraraLixProxy creates instances that forward each call to DraraLix.
 */
package com.selsarix.player.sdk.core.player

import android.view.Surface
import android.view.SurfaceHolder
import com.selsarix.player.sdk.media.apm.IPlayerApmListener
import app.playback.PlayerError

/**
 * 拓展的IPlayer
 *
 */
interface IPlayerExt : IPlayer, IPlayerApmListener {

    fun setInnerListener(listener: IPlayerInnerListener)

    fun onRenderViewCreate(surface: Surface? = null, surfaceHolder: SurfaceHolder? = null)

    fun onPlayerError(error: PlayerError?)

}

/*
 * Reports created video dimensions, which may be null, and supplies the render view type.
 */
package com.selsarix.player.sdk.core.player

import app.playback.RenderViewType

interface IPlayerInnerListener {
    fun onPlayerVideoCreate(width: Int?, height: Int?)
    fun getRenderType(): RenderViewType?
}

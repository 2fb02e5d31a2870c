package com.selsarix.agent.butler.input

import android.view.View

/**
 * Callbacks of a picture picker row: the item that plays last, opening more pictures, a tap or
 * delete on an item, and the end of playback.
 */
interface PicSelectCallback {
    fun getEndPlayItem(): View?
    fun getEndPlayUrl(): String?
    fun onOpenMore()
    fun onItemClick(item: PicData)
    fun onItemDelete(item: PicData): Boolean
    fun onPlayEnd()
}

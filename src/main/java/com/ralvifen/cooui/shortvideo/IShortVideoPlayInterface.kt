/*
 * Declares the playback contract a short-video page drives: callbacks are registered, feed items
 * are added by page or inserted, and a chosen index is played, stopped, resized or switched to
 * full screen.
 */
package com.ralvifen.cooui.shortvideo

import android.view.View
import android.view.ViewGroup
import com.ralvifen.cooui.player.data.feed.FeedPlayItem
import com.ralvifen.cooui.player.presenter.FeedCallback
import com.elraro.coouiplayer.presenter.IVideoCallback

interface IShortVideoPlayInterface {
    fun setFeedCallback(callback: FeedCallback?)

    fun setVideoCallback(callback: IVideoCallback?)

    fun getVideoLayout(): ViewGroup

    fun addPlayItemData(page: Int, data: List<FeedPlayItem>)

    fun insertPlayItemData(data: List<FeedPlayItem>)

    fun startPlay(index: Int)

    /**
     * Defaults to false, so callers outside teardown can omit the flag.
     */
    fun stopPlay(fromOnDestroy: Boolean = false)

    fun setShortVideoPlaying(value: Boolean)

    fun removeVideoView()

    fun setVideoViewParams(x: Int, y: Int, w: Int, h: Int)

    fun setVideoViewParams(view: View)

    fun setPlayerFullScreen(isFullScreen: Boolean, needHideUi: Boolean)
}

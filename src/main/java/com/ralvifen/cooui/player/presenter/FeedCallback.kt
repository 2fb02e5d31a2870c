package com.ralvifen.cooui.player.presenter

/**
 * What the feed player reports to the page that feeds it.
 */
interface FeedCallback {
    fun onPlayIndex(currentIndex: Int)

    fun onLoadMore()

    fun onTopBoundary()

    fun onDownBoundary()

    fun onKeyEvent(keyCode: Int)

    fun onNullPlayUrl()

    fun onPlayItemClick() {}
}

package com.ralvifen.cooui.navigate.page

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The home page's control over its tab pages. Page changes are announced on [pageChangeStream].
 */
interface IPageControlAbility {

    /** A move from tab [from] (or its sub tab [fromSub]); [state] 0 means the move has not begun. */
    data class PageChange(val from: Int, val fromSub: Int, val state: Int)

    companion object {
        val pageChangeStream = MutableSharedFlow<PageChange>(extraBufferCapacity = 16)
    }
}

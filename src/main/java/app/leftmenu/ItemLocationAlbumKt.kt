/*
 * Adds an AlbumListView child and runs init on it.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.ItemLocationAlbum(init: AlbumListView.() -> Unit) {
    addChild(AlbumListView(), init)
}

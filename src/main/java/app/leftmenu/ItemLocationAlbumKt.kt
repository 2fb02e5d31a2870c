package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as u0_2

/**
 * Each call adds a new AlbumListView child, configured by init.
 */
fun u0_2<*, *>.ItemLocationAlbum(init: AlbumListView.() -> Unit) {
    addChild(AlbumListView(), init)
}

package app.leftmenu

import com.tencent.kuikly.core.base.ComposeEvent as y_2

/**
 * Adds no handlers. AlbumListView.createEvent returns one for each view.
 */
class AlbumListEvent: y_2() {
}

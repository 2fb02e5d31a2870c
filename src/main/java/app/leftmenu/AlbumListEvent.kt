package app.leftmenu

import app.callback.y_2

/**
 * Adds no handlers. AlbumListView.createEvent returns one for each view.
 */
class AlbumListEvent: y_2() {
}

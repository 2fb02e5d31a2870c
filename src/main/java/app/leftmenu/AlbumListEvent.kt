/*
 * Event holder for AlbumListView that declares no events of its own.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeEvent

class AlbumListEvent: ComposeEvent() {
}

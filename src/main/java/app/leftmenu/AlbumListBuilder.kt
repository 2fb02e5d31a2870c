package app.leftmenu

import app.callback.u0_2
import app.ui.lazyloop.vforIndex
import app.render2.List

class AlbumListBuilder(private val owner: AlbumListView): (u0_2<*, *>) -> Unit {
    override fun invoke(container: u0_2<*, *>) {
        container.List {
            attr(AlbumListView.AlbumListStyle)
            // The data is passed as a lambda, not a snapshot, so vforIndex reads datas itself.
            vforIndex({ owner.getViewAttr().datas }, AlbumItemRenderer())
        }
    }
}

package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as u0_2
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.views.List

class AlbumListBuilder(private val owner: AlbumListView): (u0_2<*, *>) -> Unit {
    override fun invoke(container: u0_2<*, *>) {
        container.List {
            attr(AlbumListView.AlbumListStyle)
            // The data is passed as a lambda, not a snapshot, so vforIndex reads datas itself.
            vforIndex({ owner.getViewAttr().datas }, AlbumItemRenderer())
        }
    }
}

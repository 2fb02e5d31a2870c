/*
 * Places a List styled by AlbumListStyle in the container and renders each entry of the owner's
 * datas with AlbumItemRenderer. The lambda rereads datas from the owner's attr.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.views.List

class AlbumListBuilder(private val owner: AlbumListView): (ViewContainer<*, *>) -> Unit {
    override fun invoke(container: ViewContainer<*, *>) {
        container.List {
            attr(AlbumListView.AlbumListStyle)
            vforIndex({ owner.getViewAttr().datas }, AlbumItemRenderer())
        }
    }
}

/*
 * Composes the album list. The body delegates to AlbumListBuilder, which reads datas from the
 * AlbumListAttr created here, and AlbumListStyle lays the list out.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.views.ListAttr

/**
 * 相册列表
 */
class AlbumListView : ComposeView<AlbumListAttr, AlbumListEvent>() {


    override fun body(): ViewContainer<*, *>.() -> Unit {
        return AlbumListBuilder(this)
    }

    override fun createAttr() = AlbumListAttr()
    override fun createEvent() = AlbumListEvent()

    /**
     * A row-direction list 130 high that takes the remaining flex space, with its scroll indicator
     * hidden.
     */
    object AlbumListStyle : (ListAttr) -> Unit {
        override fun invoke(attr: ListAttr) {
            attr.flexDirectionRow()
            attr.flex(1f)
            attr.marginTop(10f)
            attr.height(130f)
            attr.paddingRight(18f)
            attr.showScrollerIndicator(false)
        }
    }
}

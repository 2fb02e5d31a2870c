package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as u0_2
import com.tencent.kuikly.core.base.ComposeView as z_2
import com.tencent.kuikly.core.views.ListAttr as e0_2

/**
 * 相册列表
 */
class AlbumListView : z_2<AlbumListAttr, AlbumListEvent>() {


    override fun body(): u0_2<*, *>.() -> Unit {
        return AlbumListBuilder(this)
    }

    override fun createAttr() = AlbumListAttr()
    override fun createEvent() = AlbumListEvent()

    /**
     * Lays the list out as a horizontal row 130 high with flex 1. It keeps 18 of right padding and
     * hides the scroll indicator.
     */
    object AlbumListStyle : (e0_2) -> Unit {
        override fun invoke(attr: e0_2) {
            attr.flexDirectionRow()
            attr.flex(1f)
            attr.marginTop(10f)
            attr.height(130f)
            attr.paddingRight(18f)
            attr.showScrollerIndicator(false)
        }
    }
}

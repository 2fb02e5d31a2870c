/*
 * Creates one lazy-list cell per call, with the branch chosen by the type fixed at construction.
 * Type 0 treats the element as a list of image items and builds a grid row for a
 * FamilyAlbumListPage at the given index. Every other type treats the element as a
 * FamilyAlbumPage.AlbumItem and picks the view from that item's own type.
 */
package com.selsarix.agent.butler.page

import com.selsarix.agent.butler.ButlerStyleAction
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView
import jalvedex.NightModePage
import app.leftmenu.ItemLocationAlbum
import app.model2.ItemData as AlbumImageBean2
import app.model2.BucketVo2
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

/*
Item creators for the lazy album lists, selected by type.
 */
class LazyItemRenderer(
    val page: NightModePage,
    val type: Int,
) : (LazyLoopDirectivesView<*>, Any?, Int, Int) -> Unit {

    override fun invoke(p1: LazyLoopDirectivesView<*>, p2: Any?, p3: Int, p4: Int) {
        when (type) {
            0 -> {
                // Here the page must be a FamilyAlbumListPage and the element a List of image
                // items.
                val item = p2 as List<AlbumImageBean2>
                val index = p3
                with(p1) {
                    View(AlbumGridBuilder(index, 0, item, page as FamilyAlbumListPage))
                }
            }
            else -> {
                val item = p2 as FamilyAlbumPage.AlbumItem
                // Types 0 and 2 add header texts styled by ButlerStyleAction, and type 1 adds the
                // location album row; any other item type adds nothing.
                when (item.type) {
                    0 -> {
                        p1.Text(ButlerStyleAction(26))
                    }
                    1 -> {
                        p1.ItemLocationAlbum(AlbumThumbnailBuilder(item, 0))
                    }
                    2 -> {
                        //按月份相册
                        p1.Text(ButlerStyleAction(27))
                    }
                    3 -> {
                        // A type 3 item carries one month bucket, as loadAlbums adds it, and here
                        // the page must be a FamilyAlbumPage.
                        val itemData = item.datas as BucketVo2
                        with(p1) {
                            View(AlbumMonthHeaderBuilder(page as FamilyAlbumPage, itemData, 0))
                        }
                    }
                }
            }
        }
    }
}

package com.selsarix.agent.butler.page

import app.jalderel.DispatchLambda
import app.callback.DirtyTextView
import app.ui.lazyloop.ConditionalScope
import directives.velse
import directives.vforLazy
import directives.vif
import app.render2.ClickEventSource
import views.Image
import app.render2.ImageScope
import views.List
import app.render2.ListScope
import widget.Base

/**
 * Variant 0 builds the titled body through 3. Variant 3 shows the list (4, then 2) when the
 * supplier condition holds, otherwise the empty view, and always adds the floating image (5, then
 * 1).
 */
class FamilyAlbumBuilder(@JvmField val page: FamilyAlbumPage, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                (value as DirtyTextView).Base(title = "家庭相册", init = FamilyAlbumBuilder(page, 3))
            }
            1 -> {
                val event = value as ClickEventSource
                event.click(DispatchLambda(9, event, page))
            }
            2 -> {
                val list = value as ListScope
                list.attr(FamilyAlbumPage.AlbumListStyle)
                // The supplier provides the lazy items, and the renderer builds each row.
                list.vforLazy(FamilyAlbumPageSupplier(page, 1), itemCreator = LazyItemRenderer(page, 1))
            }
            3 -> {
                val builder = value as DirtyTextView
                builder.vif(FamilyAlbumPageSupplier(page, 2), FamilyAlbumBuilder(page, 4))
                builder.velse(CommonViewBuilder(2))
                builder.Image(FamilyAlbumBuilder(page, 5))
            }
            4 -> {
                (value as ConditionalScope).List(FamilyAlbumBuilder(page, 2))
            }
            else -> {
                // 右下角悬浮的添加按钮
                val image = value as ImageScope
                image.attr(CommonViewBuilder(4))
                // A click dispatches handler 9 with this page.
                image.event(FamilyAlbumBuilder(page, 1))
            }
        }
    }
}

/*
 * Builds the family album page. Variant 0 wraps it in Base with a fixed title and hands the
 * content to variant 3. While FamilyAlbumPageSupplier(page, 2) holds, variant 3 shows the photo
 * list through variants 4 and 2; otherwise it shows the CommonViewBuilder(2) fallback. It then
 * adds the floating add image. The list builds month items lazily from supplier 1 through
 * LazyItemRenderer, and the add image's click goes through the path module's uploadPhoto.
 */
package com.selsarix.agent.butler.page

import com.selsarix.agent.butler.module.PathModule
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.directives.ConditionView as ConditionalScope
import com.tencent.kuikly.core.directives.velse
import com.tencent.kuikly.core.directives.vforLazy
import com.tencent.kuikly.core.directives.vif
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageView as ImageScope
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.ListView as ListScope
import app.leftmenu.Base

class FamilyAlbumBuilder(@JvmField val page: FamilyAlbumPage, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                (value as ViewContainer<*, *>).Base(title = "家庭相册", init = FamilyAlbumBuilder(page, 3))
            }
            1 -> {
                val event = value as ClickEventSource
                event.click {
                    // Supplier 0 is not run by the click itself; it sits in the callback given to
                    // uploadPhoto, which decides when it runs.
                    event.pager.acquireModule<PathModule>("KRPathModule").uploadPhoto { FamilyAlbumPageSupplier(page, 0).invoke() }
                }
            }
            2 -> {
                val list = value as ListScope<*, *>
                list.attr(FamilyAlbumPage.ScrollerAttr)
                // vforLazy takes its items from supplier 1 and builds each one with
                // LazyItemRenderer variant 1.
                list.vforLazy(FamilyAlbumPageSupplier(page, 1), itemCreator = LazyItemRenderer(page, 1))
            }
            3 -> {
                val builder = value as ViewContainer<*, *>
                builder.vif(FamilyAlbumPageSupplier(page, 2), FamilyAlbumBuilder(page, 4))
                builder.velse(CommonViewBuilder(2))
                // The add image is added after the conditional, so it is present whichever branch
                // shows.
                builder.Image(FamilyAlbumBuilder(page, 5))
            }
            4 -> {
                (value as ConditionalScope).List(FamilyAlbumBuilder(page, 2))
            }
            else -> {
                // 右下角悬浮的添加按钮
                val image = value as ImageScope
                image.attr(CommonViewBuilder(4))
                // A click uploads a photo, then reloads the albums.
                image.event(FamilyAlbumBuilder(page, 1))
            }
        }
    }
}

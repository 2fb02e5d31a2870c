/*
 * Builds parts of an album photo grid, with the variant field choosing one of four behaviours in
 * invoke; each behaviour casts value, source or target to the type it expects, so a wrong pairing
 * fails at the first cast. Variant 0 lays out a container and adds one Image per item of the
 * source list. Variant 2 configures one such image and its events through AlbumCellHandler.
 * Variant 1 opens the photo preview, and every other variant, including the 3 set by the
 * three-argument constructor, pushes newly added children into a DOM container.
 */
package com.selsarix.agent.butler.page

import com.selsarix.agent.butler.ButlerStyleAction
import com.selsarix.agent.butler.chat.viewholder.AlbumCellHandler
import com.selsarix.agent.butler.module.PathModule
import com.tencent.kuikly.core.directives.DomChildContainer
import directive.ChildOperation
import kotlin.jvm.internal.Ref
import app.model2.ItemData
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageView as ImageScope
import com.tencent.kuikly.core.views.DivView as ViewScope

/**
 * 相册网格中的照片项：网格布局、单张照片、点击预览以及懒加载子节点同步
 */
class AlbumGridBuilder(
    @JvmField val index: Int,
    @JvmField val variant: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?
) : Function1<Any?, Unit> {

    /**
     * Fixes variant to 3, so invoke takes the else branch that syncs children from index onward
     * into the container.
     */
    constructor(index: Int, children: List<*>, container: DomChildContainer) : this(index, 3, children, container)

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The value must be the container view; each source item then gets an Image built
                // from the item, its position in the list, this builder's index and the target
                // cast to FamilyAlbumListPage.
                val view = value as ViewScope
                view.attr(ButlerStyleAction(17))
                (source as List<*>).forEachIndexed { position, item ->
                    view.Image(MultiSelectAction(item as ItemData, position, index, target as FamilyAlbumListPage, 1))
                }
            }
            // The value is ignored here: source is the click event, used only to reach the pager's
            // path module, and target is the shared reference whose element holds the URL list.
            1 -> {
                // 通过路由模块预览该分组的全部照片，从当前下标开始
                (source as ClickEventSource).pager.acquireModule<PathModule>("KRPathModule")
                    .previewPhotos(index, (target as Ref.ObjectRef<*>).element as List<String>)
            }
            2 -> {
                val image = value as ImageScope
                val item = source as ItemData
                // Attributes are built from the item and its index, while events receive the index
                // plus the URL reference shared by every image of the section.
                image.attr(AlbumCellHandler(item, index))
                val mediaListRef = target as Ref.ObjectRef<*>
                image.event(AlbumCellHandler(index, 2, mediaListRef))
            }
            else -> {
                // 把从 index 开始新增的子节点同步到 DOM
                val children = source as List<Any?>
                val size = children.size
                // The count runs from index to the end of the list: with index 5 and 8 children,
                // the operation covers the last 3.
                val operation = ChildOperation(1, index, size - index)
                (target as DomChildContainer).syncAddChildOperationToDom(operation, children)
            }
        }
    }
}

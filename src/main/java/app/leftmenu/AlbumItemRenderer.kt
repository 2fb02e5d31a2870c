/*
 * Loop callback for vforIndex that renders each BucketVo2 as a View built by AlbumItemBuilder.
 */
package app.leftmenu

import app.model2.BucketVo2
import com.tencent.kuikly.core.directives.LoopDirectivesView
import com.tencent.kuikly.core.views.View

class AlbumItemRenderer : (LoopDirectivesView<BucketVo2>, BucketVo2, Int, Int) -> Unit {
    override fun invoke(
        hostView: LoopDirectivesView<BucketVo2>,
        item: BucketVo2,
        index: Int,
        id: Int
    ) {
        hostView.View(AlbumItemBuilder(item))
    }
}

/*
 * Maps an integer selector to one fixed builder used by the left menu page. Each instance casts
 * its receiver to the view or attribute type that its case expects, then applies a preset: size,
 * position, image, text, transform or opacity. Cases that take a view call attr with another
 * instance of this class, so a view case and its attribute case must stay paired: 5 uses 2, 7 uses
 * 3 and 8 uses 9. A receiver of the wrong type for the selector fails the cast with
 * ClassCastException.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.AssetsHelper
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.base.ContainerAttr as FlexAttrScope
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.base.ContainerAttr as LayoutAttr
import com.tencent.kuikly.core.base.TransformValue

/** Layout and animation builders, picked by [selector]. */
internal class PageLayoutBuilders(private val selector: Int) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any): Any? = when (selector) {
        0 -> {
            (receiver as TextView).attr(PageViewBuilders(20))
            Unit
        }
        1 -> {
            (receiver as TextAttr).apply {
                fontSize(13f)
                text("拍照搜题111")
                color(0xCC263238L)
            }
            Unit
        }
        2 -> {
            (receiver as ImageAttr).apply {
                // The image is pinned at 0,0 and has the same 130 by 130 size as the container of
                // case 4, so it covers that rounded box as its background.
                absolutePosition(0f, 0f)
                size(130f, 130f)
                src(AssetsHelper.pageAssets("bg_album_location.png"))
            }
            Unit
        }
        3 -> {
            (receiver as ImageAttr).apply {
                size(16f, 16f)
                src(AssetsHelper.pageAssets("ic_album_location.png"))
            }
            Unit
        }
        4 -> {
            (receiver as FlexAttrScope).apply {
                borderRadius(16f)
                marginLeft(18f)
                size(130f, 130f)
                // Flex-end on both axes pushes the children to the bottom-right corner of the 130
                // by 130 box.
                justifyContentFlexEnd()
                alignItemsFlexEnd()
            }
            Unit
        }
        5 -> {
            (receiver as ImageView).attr { PageLayoutBuilders(2).invoke(this) }
            Unit
        }
        6 -> {
            (receiver as FlexAttrScope).apply {
                // Sits 10 right and 8 down from the parent's top-left corner, with its children
                // laid out in a vertically centred row.
                absolutePosition(10f, 8f)
                flexDirectionRow()
                alignItemsCenter()
            }
            Unit
        }
        7 -> {
            (receiver as ImageView).attr { PageLayoutBuilders(3).invoke(this) }
            Unit
        }
        8 -> {
            (receiver as ImageView).attr { PageLayoutBuilders(9).invoke(this) }
            Unit
        }
        9 -> {
            (receiver as ImageAttr).apply {
                flex(1f)
                resizeStretch()
                src(AssetsHelper.pageAssets("bg_left.png"))
            }
            Unit
        }
        // Slides the menu out to the left
        10 -> {
            (receiver as LayoutAttr).transform(TransformValue(percentageX = 0f, offsetX = -312f))
            Unit
        }
        11 -> Unit
        12 -> {
            (receiver as LayoutAttr).opacity(0f)
            Unit
        }
        13 -> {
            (receiver as LayoutAttr).transform(TransformValue(percentageX = 0f, offsetX = 0f))
            Unit
        }
        14 -> {
            (receiver as LayoutAttr).opacity(0.2f)
            Unit
        }
        15 -> Unit
        16 -> Unit
        // Cases 17 to 24, 28 and the old else held lambdas of kotlinx-serialization and kotlin.time that
        // the decompiler merged into this class; nothing here selects them, and their internals can't be
        // called from outside those libraries.
        25 -> Unit
        26 -> Unit
        27 -> throw receiver as RuntimeException
        else -> Unit
    }
}

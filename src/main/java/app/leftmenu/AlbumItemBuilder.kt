/*
 * Renders one album tile for a BucketVo2 into the given container. The container attributes and
 * the first image come from PageLayoutBuilders, and a click calls the item's onClickBusiness.
 * Three 96 by 96 white-bordered thumbnails are stacked at the same origin from itemList entries 2,
 * 1 and 0, declared in that order. Each thumbnail falls back to its own bundled default image when
 * its entry or URL is missing. A final row shows an icon beside the item's key.
 */
package app.leftmenu

import app.model2.BucketVo2
import com.tencent.kuikly.core.base.Anchor
import com.tencent.kuikly.core.base.AssetsHelper
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.Rotate
import com.tencent.kuikly.core.base.Scale
import com.tencent.kuikly.core.base.Skew
import com.tencent.kuikly.core.base.TransformValue
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView

class AlbumItemBuilder(private val item: BucketVo2): (DivView) -> Unit {
    override fun invoke(container: DivView) {
        container.apply {
            attr(PageLayoutBuilders(4))
            event { click { item.onClickBusiness() } }

            Image(PageLayoutBuilders(5))

            Image {
                attr {
                    absolutePosition(0f, 0f)
                    size(96f, 96f)
                    borderRadius(6f)
                    border(Border(1f, BorderStyle.SOLID, Color.WHITE))
                    // A missing entry, a null result or a null fileUrl all give an empty URL. For
                    // example, an itemList of size 2 makes this layer show ic_album_default_2.png,
                    // while layers 1 and 0 use their own URLs.
                    val url = item.itemList.getOrNull(2)?.result?.fileUrl ?: ""
                    if (url.isNotEmpty()) {
                        src(url)
                    } else {
                        src(AssetsHelper.pageAssets("ic_album_default_2.png"))
                    }
                    // Only the rotation and the TransformValue differ between the three layers:
                    // -34, -25 and -15 degrees, so each later-declared layer tilts less.
                    transform(
                        Rotate(-34f),
                        Scale.DEFAULT,
                        TransformValue(0f, 0f, 27f, 70f),
                        Anchor.DEFAULT,
                        Skew.DEFAULT
                    )
                }
            }

            Image {
                attr {
                    absolutePosition(0f, 0f)
                    size(96f, 96f)
                    borderRadius(6f)
                    border(Border(1f, BorderStyle.SOLID, Color.WHITE))
                    val url = item.itemList.getOrNull(1)?.result?.fileUrl ?: ""
                    if (url.isNotEmpty()) {
                        src(url)
                    } else {
                        src(AssetsHelper.pageAssets("ic_album_default_1.png"))
                    }
                    transform(
                        Rotate(-25f),
                        Scale.DEFAULT,
                        TransformValue(0f, 0f, 44f, 54f),
                        Anchor.DEFAULT,
                        Skew.DEFAULT
                    )
                }
            }

            Image {
                attr {
                    absolutePosition(0f, 0f)
                    size(96f, 96f)
                    borderRadius(6f)
                    border(Border(1f, BorderStyle.SOLID, Color.WHITE))
                    // Entry 0 is declared last of the three thumbnails, and its fallback is
                    // ic_album_default_3.png.
                    val url = item.itemList.getOrNull(0)?.result?.fileUrl ?: ""
                    src(url)
                    if (url.isNotEmpty()) {
                        src(url)
                    } else {
                        src(AssetsHelper.pageAssets("ic_album_default_3.png"))
                    }
                    transform(
                        Rotate(-15f),
                        Scale.DEFAULT,
                        TransformValue(0f, 0f, 68f, 41f),
                        Anchor.DEFAULT,
                        Skew.DEFAULT
                    )
                }
            }

            // Caption row: an image from PageLayoutBuilders(7), then the key 2 units to its right
            // in white 13-size text.
            View {
                attr(PageLayoutBuilders(6))

                Image(PageLayoutBuilders(7))

                Text {
                    attr {
                        marginLeft(2f)
                        text(item.key)
                        fontSize(13f)
                        color(Color.WHITE)
                    }
                }
            }
        }
    }
}

/*
 * Renders one month bucket as a wrapping grid. Variant 0 adds up to seven photos and, when the
 * bucket has more, a trailing image that variant 1 configures. The remaining variant opens the
 * album list page for the bucket's key on click.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import kotlin.jvm.internal.Ref
import app.model2.BucketVo2
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageView as ImageScope
import com.tencent.kuikly.core.views.DivView as ViewScope

/**
 * 单个月份下的网格区域，展示前 7 张照片 + 更多入口
 */
class AlbumGridSectionBuilder(@JvmField val bucket: BucketVo2, @JvmField val variant: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Items beyond the seventh are not drawn, but their URLs still enter the preview
                // list, so drawn indexes 0 to 6 match positions in it.
                val visibleCount = 7

                val view = value as ViewScope
                view.attr(CommonViewBuilder(0))

                val visibleItems = bucket.itemList.take(visibleCount)

                // 预览时需要该月全部照片的地址
                val allMediaUrls = bucket.itemList
                    .map { it.result?.fileUrl ?: "" }
                // Items without a result URL map to an empty string instead of being dropped,
                // which keeps the list aligned with itemList.
                val mediaListRef = Ref.ObjectRef<List<String>>().apply { element = allMediaUrls }

                visibleItems.forEachIndexed { index, item ->
                    view.Image(AlbumGridBuilder(index, 2, item, mediaListRef))
                }

                // The more image appears only when hasMore is exactly 1; any other value ends the
                // grid after the photos.
                if (bucket.hasMore != 1) return

                view.Image(AlbumGridSectionBuilder(bucket, 1))
            }

            1 -> {
                val image = value as ImageScope
                image.attr(CommonViewBuilder(1))
                image.event(AlbumGridSectionBuilder(bucket, 2))
            }
            else -> {
                val event = value as ClickEventSource
                // Clicking "more" opens the album list page for this bucket's month.
                event.click {
                    val params = JSONObject()
                    params.put("month", bucket.key)
                    event.pager.acquireModule<RouterModule>("KRRouterModule").openPage("family_album_list", params)
                }
            }
        }
    }
}

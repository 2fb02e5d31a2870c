/*
 * Builds one month section: variant 0 adds a title text and the month's grid, variant 1 routes the
 * text's attributes back to this class, and the last variant styles the title and fills it with
 * the page's formatYearMonth of the bucket key.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.base.Color
import app.model2.BucketVo2
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView as ViewScope

/**
 * 月份分组视图：月份标题与该月的照片网格
 */
class AlbumMonthHeaderBuilder(
    @JvmField val page: FamilyAlbumPage,
    @JvmField val bucket: BucketVo2,
    @JvmField val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val view = value as ViewScope
                view.Text(AlbumMonthHeaderBuilder(page, bucket, 1))
                view.View(AlbumGridSectionBuilder(bucket, 0))
            }
            1 -> {
                (value as TextView).attr(AlbumMonthHeaderBuilder(page, bucket, 2))
            }
            else -> {
                // This branch is reached through variant 1's attr call, so the value here is the
                // TextAttr of the title created in variant 0.
                val attr = value as TextAttr
                attr.fontSize(13.0f)
                attr.marginLeft(16.0f)
                attr.marginTop(8.0f)
                attr.color(Color(4280693304L))
                attr.text(page.formatYearMonth(bucket.key))
            }
        }
    }
}

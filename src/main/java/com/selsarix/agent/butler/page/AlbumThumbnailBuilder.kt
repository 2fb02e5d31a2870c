/*
 * Variant 0 routes an album list view's attributes to variant 1, which gives the list the album
 * item's data as buckets. Any other variant styles one thumbnail from an ItemData.
 */
package com.selsarix.agent.butler.page

import app.model2.BucketVo2
import app.model2.ItemData
import com.tencent.kuikly.core.views.ImageAttr
import app.leftmenu.AlbumListAttr
import app.leftmenu.AlbumListView

/**
 * 相册列表的数据绑定以及单张缩略图的属性
 */
class AlbumThumbnailBuilder(@JvmField val target: Any?, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                (value as AlbumListView).attr(AlbumThumbnailBuilder(target, 1))
            }
            1 -> {
                val attr = value as AlbumListAttr
                attr.setDatas((target as FamilyAlbumPage.AlbumItem).datas as List<BucketVo2>)
            }
            else -> {
                val attr = value as ImageAttr
                val fileUrl = (target as ItemData).result?.fileUrl
                attr.src(fileUrl ?: "")
                attr.marginLeft(2.0f)
                attr.marginTop(2.0f)
                // 每行 4 张，扣除间距后均分页面宽度
                attr.height((attr.pagerData.pageViewWidth - 10.0f) / 4.0f)
                attr.width((attr.pagerData.pageViewWidth - 10.0f) / 4.0f)
            }
        }
    }
}

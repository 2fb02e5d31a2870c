package com.selsarix.agent.butler.chat

import album.AlbumPhoto
import com.selsarix.agent.butler.module.PathModule
import com.selsarix.agent.butler.page.AlbumThumbnailBuilder
import com.selsarix.agent.butler.page.FamilyAlbumListPage
import event.AlbumPhotoEventHandler

/** FamilyAlbumListPage 中单张照片的 Image 配置：设置属性与点击事件。 */
class AlbumPhotoImageSetup(
    private val photo: AlbumPhoto,
    private val column: Int,
    private val row: Int,
    private val page: FamilyAlbumListPage
) : (pa.r) -> Unit {
    override fun invoke(image: pa.r) {
        image.attr(AlbumThumbnailBuilder(photo, 2))
        image.event(AlbumPhotoEventHandler(column, row, 1, page))
    }
}

/** FamilyAlbumListPage 预览大图：通过 KRPathModule 打开全部照片，每行 4 张。 */
class AcquirePathModuleListener(
    private val view: pa.o,
    private val column: Int,
    private val row: Int,
    private val page: FamilyAlbumListPage
) : (d9.c_2) -> Unit {
    override fun invoke(params: d9.c_2) {
        val pathModule = view.getPager().acquireModule<PathModule>("KRPathModule")
        // Rows hold 4 photos, so row 2, column 1 maps to index 9 in the flattened list.
        val index = row * 4 + column
        // Photos without a result become an empty string, which keeps indices aligned with the
        // grid.
        val fileUrls = page.photoRows.flatten().map { it.result?.fileUrl ?: "" }
        pathModule.previewPhotos(index, fileUrls)
    }
}

/*
 * Relays image-strip events to the input layout, trimming its selected-image and URL lists on
 * delete and closing the picker on hide.
 */
package com.selsarix.agent.butler.input

/**
 * 图片操作回调
 */
internal class InputLayoutPicCallback (private val layout: InputLayout): InputPicLayout.InputPicCallback {

    //删除
    override fun onDelete(position: Int, isDeleteUrl: Boolean) {
        layout.deleteImageClick?.invoke(position)

        // An out-of-range position skips both removals, though the delete click hook above has
        // already fired.
        if (layout.selectImageList.size > position) {
            layout.selectImageList.removeAt(position)
            if (isDeleteUrl && layout.imageUrlList.size > position) {
                layout.imageUrlList.removeAt(position)
            }
        }
    }

    //隐藏图片选择
    override fun onHide() {
        layout.hidePicSelect()
    }

}

package app.leftmenu

import app.model2.BucketVo2
import app.callback.x_2
import o9.c_2
import q9.observableList

class AlbumListAttr: x_2() {
    val datas by observableList<BucketVo2>(c_2.NONE)

    /**
     * This appends and does not replace. Calling it twice keeps the earlier buckets and repeats
     * duplicates.
     */
    fun setDatas(items: List<BucketVo2>) {
        this.datas.addAll(items)
    }
}

package app.leftmenu

import app.model2.BucketVo2
import com.tencent.kuikly.core.base.ComposeAttr as x_2
import com.tencent.kuikly.core.reactive.ChangeMode as c_2
import com.tencent.kuikly.core.reactive.observableList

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

/*
 * Holds the album entries in an observable list that setDatas appends to, so repeated calls
 * accumulate entries.
 */
package app.leftmenu

import app.model2.BucketVo2
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.ChangeMode
import com.tencent.kuikly.core.reactive.observableList

class AlbumListAttr: ComposeAttr() {
    val datas by observableList<BucketVo2>(ChangeMode.NONE)

    fun setDatas(items: List<BucketVo2>) {
        this.datas.addAll(items)
    }
}
